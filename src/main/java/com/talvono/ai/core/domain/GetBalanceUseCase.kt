/*
 * Fetches the balance from the AI repository, saves the reported amount to user data, and returns
 * the points just earned, if any.
 */
package com.talvono.ai.core.domain

import repository.AiRepository
import repository.UserDataRepository
import com.talvono.ai.core.network.model.GotPoints

class GetBalanceUseCase(
    private val aiRepository: AiRepository,
    private val userDataRepository: UserDataRepository,
) {
    suspend operator fun invoke(): GotPoints? {
        val responseResult = aiRepository.getBalance()

        if (responseResult.isSuccess) {
            // Only a response with code 0 counts. The amount is saved before gotPoints is read. A
            // zero or missing gotPoints amount gives null.
            return responseResult.getOrNull()?.takeIf { it.code == 0 }?.data.also { data ->
                data?.amount?.let { userDataRepository.updateBalance(it) }
            }?.gotPoints.takeIf { it?.amount != 0 }
        }
        return null
    }
}
