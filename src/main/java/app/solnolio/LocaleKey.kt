/*
 * Equality, hash code and string form all come from toLanguageTag, which keeps equals and hashCode
 * consistent. Distinct Locale objects with one tag act as a single map key.
 */
package app.solnolio

import java.util.Locale

/**
 * Compares locales by their language tag.
 */
class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleKey) {
            return false
        }
        return if (this === other) {
            true
        } else locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
