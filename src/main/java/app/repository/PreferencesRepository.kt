package app.repository

import com.talvono.ai.core.datastore.AiPreferencesDataSource
import repository.UserDataRepository

/**
 * The user data kept in the AI preferences store.
 */
class PreferencesRepository(
    private val preferencesDataSource: AiPreferencesDataSource
) : UserDataRepository {
    override val userData = preferencesDataSource.preferencesFlow

    override suspend fun updateBalance(balance: Int) = preferencesDataSource.setBalance(balance)
}
