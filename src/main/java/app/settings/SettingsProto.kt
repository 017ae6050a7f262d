/*
 * Immutable settings value that is changed through its builder. toBuilder copies both fields,
 * setBalance replaces the balance, and build makes a new instance.
 */
package app.settings

import com.talvono.ai.core.datastore.DarkThemeConfigProto

/**
 * The stored AI settings: the dark-theme choice and the balance, which may be unset.
 */
class SettingsProto(
    val darkThemeConfig: DarkThemeConfigProto,
    private val storedBalance: Int?
) {
    /**
     * An unset balance reads as 0; hasBalance tells it apart from a stored 0.
     */
    val balance: Int
        get() = storedBalance ?: 0

    fun hasBalance() = storedBalance != null

    fun toBuilder() = Builder(darkThemeConfig, storedBalance)

    class Builder(
        private var darkThemeConfig: DarkThemeConfigProto,
        private var storedBalance: Int?
    ) {
        fun setBalance(value: Int) = apply { storedBalance = value }

        fun build() = SettingsProto(darkThemeConfig, storedBalance)
    }

    companion object {
        /**
         * The default has no theme choice and no balance.
         */
        private val DEFAULT_INSTANCE = SettingsProto(DarkThemeConfigProto.DARK_THEME_CONFIG_UNSPECIFIED, null)

        @JvmStatic
        fun getDefaultInstance() = DEFAULT_INSTANCE
    }
}
