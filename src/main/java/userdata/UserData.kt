package userdata

import com.talvono.ai.core.model.data.DarkThemeConfig

/**
 * The user's stored settings as the app reads them; balance is null until one was stored.
 */
data class UserData(
    val darkThemeConfig: DarkThemeConfig,
    val balance: Int?
)
