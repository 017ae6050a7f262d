/*
 * Splits a content offset into a base part and a user part. mapUserOffset transforms the combined
 * offset and stores the result back as the user part.
 */
package zoomable

import androidx.compose.ui.geometry.Offset

data class ContentOffset(
    val baseOffset: Offset,
  val userOffset: Offset
) {

    /**
     * For example, with base (10,0), user (5,0) and a doubling map, map((15,0)) gives (30,0), so
     * the user part becomes (20,0).
     */
    fun mapUserOffset(map: (Offset) -> Offset): ContentOffset =
            copy(userOffset = map(baseOffset + userOffset) - baseOffset)

    override fun toString(): String =
            "ContentOffset(baseOffset=$baseOffset, userOffset=UserOffset(value=$userOffset))"

}
