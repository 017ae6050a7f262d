/*
 * Exposes the user's balance and the two steps of a reward-ad recharge as state flows for a
 * screen. preRecharge asks the repository for a recharge id and publishes it alongside the
 * caller's id. recharge sets Loading, then on success writes the new amount into the user data and
 * publishes the added amount. An AiHttpException carries its code and message into the error
 * state, while any other failure or a missing data body gives an error with default values. The
 * reset methods return each flow to Initial, and resetPreRechargeUiState first keeps a success in
 * pendingRecharge.
 */
package com.talvono.ai.third.ad

import repository.AiRepository
import repository.UserDataRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvono.ai.core.network.AiHttpException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.usecase.FeatureUseCase as AdEvents
import app.usecase.AdRepository
import app.usecase.FileUseCase as UmpManager

class AdViewModel(
    val aiRepository: AiRepository,
    val userDataRepository: UserDataRepository,
    val adConfigManager: AdEvents,
    val adManager: AdRepository,
    val umpManager: UmpManager,
) : ViewModel() {
    /**
     * Starts as Loading and maps each user data emission to Success with its balance; upstream
     * collection stops five seconds after the last subscriber leaves.
     */
    val balance = userDataRepository.userData
        .map { BalanceState.Success(it.balance) as BalanceState } // 显式指定返回类型
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = BalanceState.Loading
        )

    private val _preRechargeState = MutableStateFlow<PreRechargeState>(PreRechargeState.Initial)
    val preRechargeFlow = _preRechargeState.asStateFlow()

    private val _rechargeState = MutableStateFlow<RewardAdState>(RewardAdState.Initial)
    val rechargeFlow = _rechargeState.asStateFlow()

    fun preRecharge(id: String) {
        viewModelScope.launch {
            aiRepository.preRecharge().run {
                onSuccess {
                    _preRechargeState.value = it.data?.let { data ->
                        PreRechargeState.Success(data.rechargeId, id)
                    } ?: PreRechargeState.Error()
                }

                onFailure { e ->
                    _preRechargeState.value = when (e) {
                        is AiHttpException -> PreRechargeState.Error(errorType = e.code, errorMessage = e.msg)
                        else -> PreRechargeState.Error()
                    }
                }
            }
        }
    }

    fun recharge(model: String) {
        viewModelScope.launch {
           // Loading is set before the request so the screen can show progress, whereas
           // preRecharge has no such step and keeps its previous state until the result arrives.
           _rechargeState.value = RewardAdState.Loading
            aiRepository.recharge(model).run {
                onSuccess {
                     it.data ?.let { data ->
                        userDataRepository.updateBalance(data.amount)
                        _rechargeState.value = RewardAdState.Success(data.addedAmount)
                    } ?: run { _rechargeState.value = RewardAdState.Error() }
                }

                onFailure { e ->
                    _rechargeState.value = when (e) {
                        is AiHttpException -> RewardAdState.Error(errorType = e.code, errorMessage = e.msg)
                        else -> RewardAdState.Error()
                    }
                }
            }
        }
    }

    // The last pre-recharge that succeeded; the screen clears the state before it shows the ad,
    // so showRewardAd takes the recharge id and ad unit from here.
    internal var pendingRecharge: PreRechargeState.Success? = null

    fun resetPreRechargeUiState() {
        (_preRechargeState.value as? PreRechargeState.Success)?.let { pendingRecharge = it }
        _preRechargeState.value = PreRechargeState.Initial
    }

    fun resetRechargeUiState() {
        _rechargeState.value = RewardAdState.Initial
    }

    // The state flows under the names the ad code and the route's compiled lambdas use.
    internal val preRechargeState get() = _preRechargeState
    internal val rechargeState get() = _rechargeState

    // A reward earned for a shown ad credits that pre-recharge.
    fun rewardEarned(rechargeId: String) = recharge(rechargeId)
}
