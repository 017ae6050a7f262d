// Stand-in for Mozilla Android Components concept-engine web app manifest
// (mozilla.components.concept.engine.manifest): WebAppManifest, its Icon, ShareTarget, Size.
package mozilla.components.concept.engine.manifest

data class WebAppManifest(
    val name: String,
    val startUrl: String,
    val shortName: String? = null,
    val display: DisplayMode = DisplayMode.BROWSER,
    val backgroundColor: Int? = null,
    val themeColor: Int? = null,
    val icons: List<Icon> = emptyList(),
    val scope: String? = null,
    val description: String? = null,
    val shareTarget: ShareTarget? = null,
) {
    enum class DisplayMode { FULLSCREEN, STANDALONE, MINIMAL_UI, BROWSER }

    data class Icon(
        val src: String,
        val sizes: List<Size> = emptyList(),
        val type: String? = null,
        val purpose: Set<Purpose> = setOf(Purpose.ANY),
    ) {
        enum class Purpose { MONOCHROME, MASKABLE, ANY }
    }

    data class ShareTarget(
        val action: String,
        val method: RequestMethod = RequestMethod.GET,
        val encType: EncodingType = EncodingType.URL_ENCODED,
        val params: Params = Params(),
    ) {
        data class Params(val title: String? = null, val text: String? = null, val url: String? = null, val files: List<Files> = emptyList())
        data class Files(val name: String, val accept: List<String>)
        enum class RequestMethod { GET, POST }
        enum class EncodingType(val type: String) { URL_ENCODED("application/x-www-form-urlencoded"), MULTIPART("multipart/form-data") }
    }
}

data class Size(val width: Int, val height: Int) {
    val minLength get() = minOf(width, height)
    val maxLength get() = maxOf(width, height)
    companion object {
        /** Parses "48x48" into a size; null for "any" or malformed text. */
        fun parse(raw: String): Size? {
            // "any" gets no special case here, so it splits into one part and gives null, while
            // the library's Size.parse returns its Size.ANY; the lowercasing also lets "48X48"
            // parse, which the library treats as invalid.
            val parts = raw.lowercase().split("x")
            if (parts.size != 2) return null
            val w = parts[0].toIntOrNull() ?: return null
            val h = parts[1].toIntOrNull() ?: return null
            return Size(w, h)
        }
    }
}
