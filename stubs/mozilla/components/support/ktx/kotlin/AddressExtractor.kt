// Stand-in for Mozilla Android Components support-ktx's String.stripMailToProtocol
// (mozilla.components.support.ktx.kotlin), under the name the app's Java calls (AddressExtractor.extract).
package mozilla.components.support.ktx.kotlin

object AddressExtractor {
    private const val MAILTO = "mailto:"

    /** The address of a mailto: link (the text itself when it is no mailto: link). */
    @JvmStatic fun extract(text: String): String = if (text.startsWith(MAILTO)) text.replaceFirst(MAILTO, "") else text
}
