/*
 * Re-runs the conversation header composable when the Compose runtime restarts its recompose
 * scope. The constructor captures the logger, balance state, five callbacks and modifier, and
 * invoke hands them, with the Composer it receives, straight to ConversationHeader.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.third.ad.BalanceState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements Function2 {
    public final EventLogger eventLogger;
    public final BalanceState balanceState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The flags argument is not stored; invoke supplies its own changed mask on every call.
     */
    public ActionBarContent(EventLogger eventLogger, BalanceState balanceState, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, androidx.compose.ui.Modifier modifier, int flags) {
        this.eventLogger = eventLogger;
        this.balanceState = balanceState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask is a constant rather than a value carried in from the caller, so each restart
        // reports the same argument-change state to ConversationHeader; the int passed to invoke
        // plays no part.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(24577);
        ConversationScreensKtKt.ConversationHeader(this.eventLogger, this.balanceState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.modifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
