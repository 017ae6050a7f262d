/*
 * Maps a DataStore of user preferences into a flow of UserData, and writes the balance back into
 * the same store. Every change to the stored data re-emits through preferencesFlow.
 */
package com.talvono.ai.core.datastore

import androidx.datastore.core.DataStore
import com.talvono.ai.core.model.data.DarkThemeConfig
import kotlinx.coroutines.flow.map
import app.settings.SettingsProto as UserPreferences
import userdata.UserData

class AiPreferencesDataSource(
    private val userPreferences: DataStore<UserPreferences>,
) {
    val preferencesFlow = userPreferences.data.map {
        val darkThemeConfig = when (it.darkThemeConfig) {
            // Unspecified and unrecognized proto values fall back to following the system theme,
            // so the mapping always yields a value.
            DarkThemeConfigProto.DARK_THEME_CONFIG_FOLLOW_SYSTEM,
            DarkThemeConfigProto.DARK_THEME_CONFIG_UNSPECIFIED,
            DarkThemeConfigProto.UNRECOGNIZED -> DarkThemeConfig.FOLLOW_SYSTEM

            DarkThemeConfigProto.DARK_THEME_CONFIG_LIGHT -> DarkThemeConfig.LIGHT
            DarkThemeConfigProto.DARK_THEME_CONFIG_DARK -> DarkThemeConfig.DARK
        }
        // A balance that was never set maps to null rather than zero.
        val balance = if (it.hasBalance()) it.balance else null
        UserData(
            darkThemeConfig,
            balance
        )
    }

    suspend fun setBalance(balance: Int) {
        // updateData copies the current message through toBuilder, so setting the balance leaves
        // the other stored fields as they were.
        userPreferences.updateData {
            it.toBuilder().apply { setBalance(balance) }.build()
        }
    }
}
