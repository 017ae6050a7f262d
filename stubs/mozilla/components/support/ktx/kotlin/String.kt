// Stand-in for Mozilla Android Components support-ktx String helpers (mozilla.components.support.ktx.kotlin).
package mozilla.components.support.ktx.kotlin

private val schemeUrl = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:(//)?\\S+$")
private val hostUrl = Regex(
    "^((?i:localhost)|\\d{1,3}(\\.\\d{1,3}){3}|\\[[0-9a-fA-F:]+]|([\\p{L}\\p{N}-]+\\.)+[\\p{L}\\p{N}-]{2,})(:\\d{1,5})?([/?#]\\S*)?$",
)

/**
 * Whether this text, trimmed, is a URL rather than search terms: a scheme followed by something
 * (`https://a.b`, `about:blank`), or a host name with a dot, an IP address or localhost, with an
 * optional port and path. Text with inner spaces is never a URL.
 */
fun String.isUrl(): Boolean {
    val text = trim()
    if (text.isEmpty() || text.any { it.isWhitespace() }) return false
    if (text.contains("://") || text.startsWith("about:") || text.startsWith("data:") || text.startsWith("javascript:")) {
        return schemeUrl.matches(text) || hostUrl.matches(text)
    }
    return hostUrl.matches(text)
}

/** This text as a URL to load: surrounding whitespace removed. */
fun String.sanitizeURL(): String = trim()
