/*
 * Builds the chat conversation screen with Compose. ConversationRoute collects the conversation
 * and ad ViewModels' flows into state and hands that state, with ViewModel callbacks, to
 * ConversationScreen. ConversationScreen lays out the top bar and message content over a
 * background image. It runs effects that act on single-event state values and then reset them, and
 * it shows the balance, reward-ad, feedback and loading dialogs and a reward toast. Watching an ad
 * goes from onWatchAd to preRecharge, then preRechargeUiState Success shows the ad, and
 * rechargeUiState Success sets the reward amount that the toast displays.
 */
package com.talvono.ai.feature.conversation

import app.analytics.EventLogger
import android.net.Uri
import android.view.ViewTreeObserver
import com.talvono.ai.third.ad.preRecharge
import com.talvono.ai.third.ad.preloadRewardAd
import com.talvono.ai.third.ad.showRewardAd
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import balance.BalanceDialog
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.core.designsystem.component.RewardToast
import com.talvono.ai.third.ad.AdViewModel
import com.talvono.ai.third.ad.BalanceState
import com.talvono.ai.third.ad.PreRechargeState
import com.talvono.ai.third.ad.RewardAdState
import feedback.FeedbackDialog
import com.talvono.ai.core.database.model.MessageEntity as Message
import app.intent.InstructionInfo2
import kotlinx.coroutines.launch
import loading.LoadingDialog
import reward.RewardAdDialog
import theme.isDarkTheme

@Composable
fun ConversationRoute(
    onBack: () -> Unit,
    onMessageAction: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ConversationViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so these
    // values stop updating in the background and resume from the flows' current values.
    val conversationId by viewModel.conversationId.collectAsStateWithLifecycle()
    val title by viewModel.title.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The paging flow becomes LazyPagingItems, which loads pages as the message list scrolls
    // instead of holding the whole conversation.
    val messagePagingData = viewModel.messages.collectAsLazyPagingItems()

    // Two balance sources are read: viewModel.balance is a LoadState that opens the balance
    // dialog, while adViewModel.balance is the BalanceState shown in the top bar.
    val balanceState by viewModel.balance.collectAsStateWithLifecycle()
    val preRechargeState by adViewModel.preRechargeFlow.collectAsStateWithLifecycle()
    val rechargeState by adViewModel.rechargeFlow.collectAsStateWithLifecycle()
    val balance by adViewModel.balance.collectAsStateWithLifecycle()

    // Runs each time the route enters composition, unlike the saved initialized guard in
    // ConversationScreen.
    LaunchedEffect(Unit) {
        viewModel.loadConversation()
    }

    // getConversationUiState reads the delegated uiState when it is called, so the callee gets the
    // latest state rather than the value from this composition.
    ConversationScreen(
        conversationId = conversationId,
        title = title,
        viewModel = viewModel,
        adViewModel = adViewModel,
        analyticsHelper = viewModel.analyticsHelper,
        conversationUiState = uiState,
        messagePagingData = messagePagingData,
        instructionInfoUiState = viewModel.instructionInfoUiState.value,
        onNewConversationClick = { viewModel.newConversation() },
        onBack = onBack,
        onMessageAction = onMessageAction,
        onSendMessage = viewModel::sendMessage,
        onReAnswer = viewModel::reAnswer,
        onSendChoice = viewModel::sendChoice,
        onStopAnswer = viewModel::stopAnswer,
        onSendFeedback = viewModel::sendFeedback,
        modifier = modifier,
        fileList = viewModel.fileList,
        addFile = viewModel::addFile,
        removeFile = viewModel::removeFile,
        removeAllFile = viewModel::removeAllFile,
        getConversationUiState = { uiState },
        preRechargeUiState = preRechargeState,
        rechargeUiState = rechargeState,
        balanceUiState = balance,
        getBalanceUiState = balanceState,
        resetGetBalanceUiState = viewModel::resetGetBalanceUiState,
        resetInstructionInfoUiState = viewModel::resetInstructionInfoUiState,
        resetConversationUiState = viewModel::resetConversationUiState,
        resetPreRechargeUiState = adViewModel::resetPreRechargeUiState,
        resetRechargeUiState = adViewModel::resetRechargeUiState,
        resetInput = viewModel::resetInput
    )
}

/**
 * Keeps its own dialog, spinner, toast and keyboard flags in remembered state, while conversation
 * data comes in as parameters and changes go out through the callbacks.
 */
@Composable
fun ConversationScreen(
    conversationId: String?,
    title: String?,
    viewModel: ConversationViewModel,
    adViewModel: AdViewModel,
    analyticsHelper: EventLogger,
    conversationUiState: ConnectionState,
    messagePagingData: LazyPagingItems<Message>,
    instructionInfoUiState: InstructionInfo2?,
    onNewConversationClick: () -> Unit,
    onBack: () -> Unit,
    onMessageAction: (String, Int) -> Unit,
    onSendMessage: (String, List<Uri>) -> Unit,
    onReAnswer: (String, String) -> Unit,
    onSendChoice: (String, WeatherLocationChoice) -> Unit,
    onStopAnswer: () -> Unit,
    onSendFeedback: (String, Int?, String) -> Unit,
    modifier: Modifier,
    fileList: SnapshotStateList<Uri>,
    addFile: (Uri) -> Unit,
    removeFile: (Uri) -> Unit,
    removeAllFile: () -> Unit,
    getConversationUiState: () -> ConnectionState,
    preRechargeUiState: PreRechargeState,
    rechargeUiState: RewardAdState,
    balanceUiState: BalanceState,
    getBalanceUiState: LoadState,
    resetGetBalanceUiState: () -> Unit,
    resetInstructionInfoUiState: () -> Unit,
    resetConversationUiState: () -> Unit,
    resetPreRechargeUiState: () -> Unit,
    resetRechargeUiState: () -> Unit,
    resetInput: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The State holders loading and reward are kept next to their delegated vars, so the holders
    // can be passed to the helper calls below while this body reads and writes through the vars.
    var showRewardAdDialog by remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    var isLoading by loading
    var showRewardToast by remember { mutableStateOf(false) }
    val reward = remember { mutableIntStateOf(0) }
    var rewardAmount by reward
    var isKeyboardVisible by remember { mutableStateOf(false) }
    // Id of the message whose feedback dialog is open, null when closed
    var feedbackMessageId by remember { mutableStateOf<String?>(null) }
    // Remembered per title, so the check sees the current title; with a null or empty title the
    // callback does nothing.
    val onResetInput: () -> Unit = remember(title) {
        {
            if (!title.isNullOrEmpty()) {
                resetInput()
            }
        }
    }

    val context = LocalContext.current
    val view = LocalView.current

    // This is saved across recreation, so balance loading, the chat config (suggested prompts) and
    // ad preloading run once even though the LaunchedEffect below restarts with each new
    // composition.
    var initialized by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so the block starts each time the screen enters composition, and the flag
    // limits its work to the first start.
    LaunchedEffect(Unit) {
        if (!initialized) {
            initialized = true
            ConversationScreenLambda2(viewModel)
            adViewModel.preloadRewardAd(context)
        }
    }
    // Not guarded, so message observation starts again on each entry into composition.
    LaunchedEffect(Unit) {
        viewModel.observeMessages()
    }
    // The instruction is opened, then cleared so that a later equal instruction still changes the
    // key and opens again.
    LaunchedEffect(instructionInfoUiState) {
        ConversationScreenLambda3(instructionInfoUiState, context, resetInstructionInfoUiState)
    }
    // This is cleared for the same reason: an unchanged Failed value would not rerun this effect.
    LaunchedEffect(conversationUiState) {
        ConversationScreenLambda4(conversationUiState, context, resetConversationUiState)
    }
    // Keyed on the state value, so a reset to a different value restarts this effect and cancels
    // its coroutine.
    LaunchedEffect(preRechargeUiState) {
        when (preRechargeUiState) {
            is PreRechargeState.Success -> {
                isLoading = false
                // The ad is shown in the composition's scope rather than the effect's, because
                // resetPreRechargeUiState below changes the key and would cancel a coroutine
                // started inside this effect.
                coroutineScope.launch {
                    adViewModel.showRewardAd(context)
                    // Set only after showRewardAd returns, so the toast can appear only once the
                    // ad call has finished.
                    showRewardToast = true
                }
                resetPreRechargeUiState()
            }

            // Ends the spinner and words the error (its code's text, else the server's message).
            is PreRechargeState.Error ->
                ConversationScreenLambda5(preRechargeUiState, coroutineScope, context, resetPreRechargeUiState, adViewModel, loading, loading)

            else -> Unit
        }
    }
    LaunchedEffect(rechargeUiState) {
        when (rechargeUiState) {
            is RewardAdState.Success -> {
                // The toast needs both this amount and showRewardToast. For example, if the ad
                // finishes and recharge succeeds with 10, the toast shows 10, and onHide sets them
                // back to false and 0.
                rewardAmount = rechargeUiState.rewardAmount
                // Reset so a later Success with the same amount still changes the key and runs
                // again.
                resetRechargeUiState()
            }

            is RewardAdState.Error -> ConversationScreenLambda6(rechargeUiState, context, resetRechargeUiState, reward)

            else -> Unit
        }
    }
    // Tracks whether the soft keyboard is shown
    DisposableEffect(view) {
        // Called on every global layout pass, so the flag follows the keyboard as it opens and
        // closes.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // A null root insets value compares unequal to true, so the flag is false until insets
            // are attached.
            isKeyboardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removes the listener when the view changes or the screen leaves composition, so a
        // listener is never left on a detached view.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Rebuilt when preRechargeUiState changes so the Loading check sees the current value; taps
    // made while a pre-recharge is in progress are ignored.
    val onWatchAd: () -> Unit = remember(preRechargeUiState) {
        {
            if (preRechargeUiState !is PreRechargeState.Loading) {
                isLoading = true
                // The spinner is shown first, then kept only if preRecharge returns true.
                isLoading = adViewModel.preRecharge(context)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Drawn before the Scaffold, whose container color is transparent, so the image stays
        // visible behind the top bar and messages.
        Image(
            painter = painterResource(if (isDarkTheme()) 2131689477 else 2131689478),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The content insets combine system bars, navigation bars and the IME, so the content
        // padding grows when the keyboard opens and the input stays above it.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                ConversationTopBar(
                    analyticsHelper = analyticsHelper,
                    balanceUiState = balanceUiState,
                    onNewConversationClick = onNewConversationClick,
                    onBack = onBack,
                    onStopAnswer = onStopAnswer,
                    context = context,
                    onRewardClick = { showRewardAdDialog = true }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            contentWindowInsets = WindowInsets.systemBars
                .union(WindowInsets.navigationBars)
                .union(WindowInsets.ime)
        ) { paddingValues ->
            ConversationContent(
                paddingValues = paddingValues,
                conversationId = conversationId,
                viewModel = viewModel,
                analyticsHelper = analyticsHelper,
                onSendMessage = onSendMessage,
                onWatchAd = onWatchAd,
                messages = messagePagingData,
                listState = listState,
                onMessageAction = onMessageAction,
                onReAnswer = onReAnswer,
                onSendChoice = onSendChoice,
                getConversationUiState = getConversationUiState,
                conversationUiState = conversationUiState,
                fileList = fileList,
                removeAllFile = removeAllFile,
                onStopAnswer = onStopAnswer,
                onResetInput = onResetInput,
                coroutineScope = coroutineScope,
                addFile = addFile,
                removeFile = removeFile,
                onFeedbackClick = { feedbackMessageId = it },
                isKeyboardVisible = isKeyboardVisible
            )
        }
    }

    // Shown for as long as the balance load is Success; its dismiss and watch-ad actions reset
    // that state, which removes the dialog.
    if (getBalanceUiState is LoadState.Success) {
        // Inside the if, so the event is logged each time the dialog enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            analyticsHelper.logBalanceDialogShown()
        }
        BalanceDialog(
            { resetGetBalanceUiState() },
            {
                analyticsHelper.logWatchAdClick()
                // The state is reset before onWatchAd, so the balance dialog closes before the
                // loading dialog appears.
                resetGetBalanceUiState()
                onWatchAd()
            },
            getBalanceUiState.amount
        )
    }

    // Opened by the top bar's reward click and closed by either action.
    if (showRewardAdDialog) {
        RewardAdDialog(
            { showRewardAdDialog = false },
            {
                analyticsHelper.logWatchAdClick()
                // Uses the same onWatchAd path as the balance dialog, so taps made while a
                // pre-recharge is loading are ignored here too.
                onWatchAd()
                showRewardAdDialog = false
            }
        )
    }

    // Open while a message id is set; submitting sends the feedback and then closes the dialog,
    // and dismissing closes it without sending.
    feedbackMessageId?.let { messageId ->
        FeedbackDialog(
            messageId,
            { id, rating, content ->
                onSendFeedback(id, rating, content)
                feedbackMessageId = null
            },
            { feedbackMessageId = null }
        )
    }

    // Controlled by isLoading, which onWatchAd sets and the pre-recharge Success branch clears.
    if (isLoading) {
        LoadingDialog()
    }

    // Shown only when the ad has finished and a non-zero reward has arrived, in either order,
    // since both values must be set.
    RewardToast(
        showRewardToast && rewardAmount != 0,
        rewardAmount,
        onHide = {
            showRewardToast = false
            rewardAmount = 0
        }
    )
}
