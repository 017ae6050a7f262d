/*
 * The balance is either still loading or loaded, and a loaded balance may be null.
 */
package com.talvono.ai.third.ad

/**
 * 余额状态
 */
sealed interface BalanceState {
    data object Loading : BalanceState
    data class Success(
        val balance: Int?
    ) : BalanceState
}
