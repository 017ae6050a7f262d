/*
 * Exposes the stored user data as a Flow and updates its balance.
 */
package repository

import kotlinx.coroutines.flow.Flow
import userdata.UserData

interface UserDataRepository {
    val userData: Flow<UserData>

    suspend fun updateBalance(balance: Int)
}
