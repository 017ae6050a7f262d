/*
 * Maps locale tags to fixed identifier strings. Keys mix bare language codes and language-region
 * tags, so a lookup must use the exact form listed, and an unlisted tag gets null from the map.
 */
package app.ads3

object LocaleCodeMap {
    /**
     * "es" and "es-MX" are both keys, so a Mexican Spanish tag reaches its own entry only when
     * looked up with the region.
     */
    val localeMap = mapOf(
        "ar-AE" to "samplepartner-ae-arabic",
        "ar-EG" to "samplepartner-eg-arabic",
        "ar-SA" to "samplepartner-sa-arabic",
        "bn" to "samplepartner-bd-bengali",
        "de" to "samplepartner-de-german",
        "en-CA" to "samplepartner-ca-english",
        "en-GB" to "samplepartner-gb-english",
        "en-IN" to "samplepartner-in-english",
        "es" to "samplepartner-es-spanish",
        "es-MX" to "samplepartner-mx-spanish",
        "fr" to "samplepartner-fr-french",
        "fr-CA" to "samplepartner-ca-french",
        "in" to "samplepartner-id-indonesian",
        "it" to "samplepartner-it-italian",
        "ms" to "samplepartner-my-malay",
        "pt" to "samplepartner-pt-portuguese",
        "th" to "samplepartner-th-thai",
        "tr" to "samplepartner-tr-turkish"
    )
}
