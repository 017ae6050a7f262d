package app.conversation.ui

import D0.Y_2
import D0.f0_2
import app.theme.AppTheme
import com.talvono.ai.third.ad.BalanceUiState

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

/**
 * Shows the balance as a clickable row with an icon. Anything other than BalanceUiState.Success
 * emits nothing.
 */
fun BalanceBadge(
    balanceUiState: BalanceUiState,
    onClick: () -> Unit,
    modifier: androidx.compose.ui.b_2?,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.h(-2121657447)
    // Collect which parameters changed since the last composition
    var dirty: Int
    // If a parameter's bits in changed are zero, the higher bit (0x4, 0x20, 0x100) is set when it
    // differs from the last pass, and the lower bit otherwise. With changed = 0 and only the state
    // new, dirty becomes 0x4 | 0x10 | 0x80 = 0x94.
    if ((changed and 0x6) == 0) {
        dirty = (if (restartComposer.w(balanceUiState)) 0x4 else 0x2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.w(onClick)) 0x20 else 0x10)
    }
    val fullDirty = if ((changed and 0x180) == 0) {
        dirty or (if (restartComposer.I(modifier)) 0x100 else 0x80)
    } else {
        dirty
    }
    // Skipping requires 0x2, 0x10 and 0x80 set, bit 0x1 clear, and restartComposer.i(). In the
    // example, 0x94 and 0x93 gives 0x90, not 0x92, so the body runs.
    if ((fullDirty and 0x93) == 0x92 && restartComposer.i()) {
        restartComposer.B()
    } else if (balanceUiState is BalanceUiState.Success) {
        restartComposer.J(5004770)
        val stateChanged = restartComposer.I(balanceUiState)
        var remembered = restartComposer.u()
        if (stateChanged || remembered === Composer.a_2.a) {
            remembered = balanceUiState.balance
            restartComposer.n(remembered)
        }
        // The balance is stored keyed on the state instance. It may be null.
        val balance = remembered as Int?
        restartComposer.T(false)
        // A null or negative balance emits no row at all, not even an empty one.
        if (balance != null && balance >= 0) {
            val rowModifier = PaddingKt.g(
                androidx.compose.foundation.a_2.b(
                    ClickableKt.c(
                        7,
                        onClick,
                        C1.i_2.w(modifier, q0.g_2.a(99)),
                        null,
                        false
                    ),
                    V0.D_2.b(z0.r_2.a(restartComposer).p, 0.7f),
                    V0.W_2.a
                ),
                10f,
                4f
            )
            val rowMeasurePolicy = androidx.compose.foundation.layout.n_2.b(
                androidx.compose.foundation.layout.a_2.g(2f),
                O0.b_2.a_2.k,
                restartComposer,
                54
            )
            val compositeKeyHash = restartComposer.P
            val localMap: Y_2 = restartComposer.P()
            val materialized = ComposedModifierKt.c(restartComposer, rowModifier)
            val factory = ComposeUiNode.Companion.b
            // Emit the row layout node and apply its measure policy, locals and modifier
            restartComposer.A()
            if (restartComposer.O) {
                restartComposer.C(factory)
            } else {
                restartComposer.m()
            }
            A5.c_2.A(ComposeUiNode.Companion.f, restartComposer, rowMeasurePolicy)
            A5.c_2.A(ComposeUiNode.Companion.e, restartComposer, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            if (restartComposer.O || restartComposer.u() != compositeKeyHash) {
                D.D_2.k(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            A5.c_2.A(ComposeUiNode.Companion.d, restartComposer, materialized)
            IconKt.a(
                r1.b_2.a(if (AppTheme.scoreType(restartComposer)) 2131231088 else 2131231087, restartComposer),
                null,
                androidx.compose.foundation.layout.p_2.g(androidx.compose.ui.b_2.a_2.b, 24f),
                0L,
                restartComposer,
                432,
                8
            )
            TextKt.b(
                balance.toString(),
                null,
                z0.r_2.a(restartComposer).q,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                z0.r_2.b(restartComposer).h,
                restartComposer,
                0,
                0,
                65530
            )
            restartComposer.T(true)
        }
    }
    // The restart lambda captures the original changed, not dirty, so a restarted pass recomputes
    // the dirty bits. It is registered even when nothing was drawn.
    val scope: f0_2? = restartComposer.V()
    if (scope != null) {
        scope.d = BalanceBadgeRestart(balanceUiState, onClick, modifier, changed)
    }
}
