/*
 * Restarts the main conversation screen composable. The constructor captures every argument
 * ConversationScreen takes, including view models, paging items, UI states, callbacks and two
 * changed masks, and invoke replays them with the runtime's Composer. Beyond these final
 * references the object holds no state, so each restart renders with the values captured when it
 * was built.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.intent.InstructionInfo2;
import com.talvono.ai.feature.conversation.ConnectionState;
import com.talvono.ai.feature.conversation.ConversationScreenKtKt;
import com.talvono.ai.feature.conversation.ConversationViewModel;
import com.talvono.ai.feature.conversation.LoadState;
import com.talvono.ai.third.ad.AdViewModel;
import com.talvono.ai.third.ad.BalanceState;
import com.talvono.ai.third.ad.PreRechargeState;
import com.talvono.ai.third.ad.RewardAdState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.paging.compose.LazyPagingItems;

public final class ConversationScreenContent implements Function2 {
    public final ConversationViewModel viewModel;
    public final AdViewModel adViewModel;
    public final EventLogger eventLogger;
    public final ConnectionState connectionState;
    /**
     * Paging items for the message list, passed through unchanged.
     */
    public final LazyPagingItems stateHolder;
    public final InstructionInfo2 instructionInfo;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 firstHandler;
    public final Function2 secondHandler;
    public final Function2 thirdHandler;
    public final Function2 fourthHandler;
    public final Function0 thirdAction;
    public final kotlin.jvm.functions.Function3 content;
    public final androidx.compose.ui.Modifier modifier;
    public final SnapshotStateList stateList;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final PreRechargeState preRechargeState;
    public final RewardAdState rewardAdState;
    public final BalanceState balanceState;
    public final LoadState loadState;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    /**
     * firstText and secondText come first in both the constructor and the ConversationScreen call,
     * even though they are declared among the later fields.
     */
    public final String firstText;
    public final Function0 eighthAction;
    public final String secondText;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    /**
     * changed and changed1 are the argument-change masks captured from the original call and sent
     * on to ConversationScreen on each restart.
     */
    public final int changed;
    public final int changed1;

    /**
     * The parameter order here matches ConversationScreen's, not the field order, so a new
     * argument must be added at the same position in both the constructor and the call in invoke.
     */
    public ConversationScreenContent(String firstText, String secondText, ConversationViewModel viewModel, AdViewModel adViewModel, EventLogger eventLogger, ConnectionState connectionState, LazyPagingItems stateHolder, InstructionInfo2 instructionInfo, Function0 firstAction, Function0 secondAction, Function2 firstHandler, Function2 secondHandler, Function2 thirdHandler, Function2 fourthHandler, Function0 thirdAction, kotlin.jvm.functions.Function3 content, androidx.compose.ui.Modifier modifier, SnapshotStateList stateList, Function1 firstListener, Function1 secondListener, Function0 fourthAction, Function0 fifthAction, PreRechargeState preRechargeState, RewardAdState rewardAdState, BalanceState balanceState, LoadState loadState, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, Function0 ninthAction, Function0 tenthAction, Function0 eleventhAction, int changed, int changed1) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewModel = viewModel;
        this.adViewModel = adViewModel;
        this.eventLogger = eventLogger;
        this.connectionState = connectionState;
        this.stateHolder = stateHolder;
        this.instructionInfo = instructionInfo;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.thirdAction = thirdAction;
        this.content = content;
        this.modifier = modifier;
        this.stateList = stateList;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.preRechargeState = preRechargeState;
        this.rewardAdState = rewardAdState;
        this.balanceState = balanceState;
        this.loadState = loadState;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.tenthAction = tenthAction;
        this.eleventhAction = eleventhAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 before updateChangedFlags marks the restart as forced, so
        // ConversationScreen runs its body instead of skipping; for example, a captured mask of 6
        // becomes 7.
        final int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes through updateChangedFlags without the force bit, which belongs
        // only in the first mask.
        final int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The two trailing zeros fill the remaining int parameters of ConversationScreen after the
        // two masks.
        ConversationScreenKtKt.ConversationScreen(this.firstText, this.secondText, this.viewModel, this.adViewModel, this.eventLogger, this.connectionState, this.stateHolder, this.instructionInfo, this.firstAction, this.secondAction, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.thirdAction, this.content, this.modifier, this.stateList, this.firstListener, this.secondListener, this.fourthAction, this.fifthAction, this.preRechargeState, this.rewardAdState, this.balanceState, this.loadState, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, this.tenthAction, this.eleventhAction, composer, updatedChanged, updatedChanged1, 0, 0);
        return Unit.INSTANCE;
    }
}
