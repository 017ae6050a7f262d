/*
 * Carries a link's resolved match text, title and url for span building.
 */
package app.privacy.dialog

data class ResolvedJumpInfo(
    val jumpText: String,
    val title: String,
    val url: String,
) {
    override fun toString(): String =
        "JumpInfo2(jumpText=$jumpText, title=$title, url=$url, isUnderlineText=false)"
}
