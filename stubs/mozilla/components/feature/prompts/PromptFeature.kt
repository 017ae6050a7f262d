// Stand-in for Mozilla Android Components feature-prompts PromptFeature (mozilla.components.feature.prompts):
// shows a dialog for each prompt request of a tab and routes the user's answer to the request.
package mozilla.components.feature.prompts

import android.content.Intent
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.prompt.Choice
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.concept.storage.LoginEntry
import mozilla.components.feature.prompts.dialog.MultiButtonDialogFragment
import mozilla.components.feature.prompts.dialog.PromptDialogFragment
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment
import mozilla.components.feature.prompts.dialog.SimplePromptDialogFragment
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.base.feature.OnNeedToRequestPermissions
import mozilla.components.support.base.feature.PermissionsFeature
import mozilla.components.support.base.feature.UserInteractionHandler
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import java.util.Date

/**
 * This stub takes only a store, a tab id, a fragment manager and a permission callback. The
 * library's constructor also takes the host activity or fragment and delegates for logins, cards
 * and sharing.
 */
class PromptFeature(
    private val store: BrowserStore,
    private var customTabId: String? = null,
    private val fragmentManager: FragmentManager,
    override val onNeedToRequestPermissions: OnNeedToRequestPermissions = { },
) : LifecycleAwareFeature, PermissionsFeature, UserInteractionHandler {
    private var scope: CoroutineScope? = null
    internal var activePrompt: java.lang.ref.WeakReference<PromptDialogFragment>? = null
    private val shown = java.util.Collections.newSetFromMap(java.util.WeakHashMap<PromptRequest, Boolean>())

    override fun start() {
        scope = store.flowScoped { flow ->
            flow.map { it.findTabOrCustomTabOrSelectedTab(customTabId) }
                .ifChanged { it?.content?.promptRequests }
                .collect { tab ->
                    if (tab == null) return@collect
                    val requests = tab.content.promptRequests
                    val active = activePrompt?.get()
                    if (active != null && requests.none { it.uid == active.promptRequestUID }) {
                        active.dismissAllowingStateLoss(); activePrompt = null
                        // A request still waiting in another tab (the dialog went with the tab switch) shows again there.
                        shown.removeAll { it.uid == active.promptRequestUID }
                    }
                    requests.lastOrNull()?.takeIf { shown.add(it) }?.let { onPromptRequested(tab.id, it) }
                }
        }
        // A dialog this feature showed (a stop and start) stays; one restored with its fragment after a
        // configuration change was built without its request: it goes, and the request shows anew.
        fragmentManager.fragments.filterIsInstance<PromptDialogFragment>().forEach {
            if (it.feature === this) activePrompt = java.lang.ref.WeakReference(it) else it.dismissAllowingStateLoss()
        }
    }

    override fun stop() { scope?.cancel() }

    override fun onBackPressed(): Boolean {
        val active = activePrompt?.get() ?: return false
        onCancel(active.sessionId, active.promptRequestUID)
        active.dismissAllowingStateLoss()
        return true
    }

    // The result is ignored here, unlike the library, which passes it to its file picker.
    override fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray) = Unit

    private fun onPromptRequested(sessionId: String, request: PromptRequest) {
        // PromptAbuserDetector here is a bare flag that starts true and changes only when set. It
        // has none of the library detector's counting of dialogs shown in quick succession.
        if (!v.showMoreDialogs && (request is PromptRequest.a_2 || request is PromptRequest.s_2 || request is PromptRequest.e_2 || request is PromptRequest.j_2)) {
            (request as PromptRequest.Dismissible).onDismiss(); return consume(sessionId, request)
        }
        // This stub dismisses and consumes File, SelectLoginPrompt, SaveCreditCard and
        // IdentityCredential requests without showing anything. The library opens a file picker, a
        // login picker, a card-save dialog or an identity prompt for them.
        val dialog: PromptDialogFragment = when (request) {
            is PromptRequest.Confirm -> MultiButtonDialogFragment.newInstance(sessionId, request.uid, request.title, request.message,
                request.hasShownManyDialogs, request.positiveButtonTitle, request.negativeButtonTitle, request.neutralButtonTitle)
            is PromptRequest.SaveLoginPrompt -> SaveLoginDialogFragment.newInstance(sessionId, request.uid, request.logins.firstOrNull() ?: return consume(sessionId, request))
            is PromptRequest.Share -> {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, listOfNotNull(request.data.text, request.data.url).joinToString(" "))
                    .putExtra(Intent.EXTRA_SUBJECT, request.data.title)
                val context = fragmentManager.fragments.firstOrNull()?.context
                if (context != null) { context.startActivity(Intent.createChooser(intent, request.data.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); request.onSuccess() }
                else request.onFailure()
                return consume(sessionId, request)
            }
            is PromptRequest.File, is PromptRequest.SelectLoginPrompt, is PromptRequest.SaveCreditCard,
            is PromptRequest.IdentityCredential -> { (request as? PromptRequest.Dismissible)?.onDismiss?.invoke(); return consume(sessionId, request) }
            else -> SimplePromptDialogFragment.newInstance(sessionId, request.uid)
        }
        dialog.feature = this
        activePrompt = java.lang.ref.WeakReference(dialog)
        if (!fragmentManager.isStateSaved) dialog.show(fragmentManager, FRAGMENT_TAG)
    }

    fun findRequest(sessionId: String, uid: String): PromptRequest? =
        store.state.findTabOrCustomTabOrSelectedTab(sessionId)?.content?.promptRequests?.firstOrNull { it.uid == uid }

    /** Answers the request with [value] (its type depends on the request kind) and consumes it. */
    @Suppress("UNCHECKED_CAST")
    fun onConfirm(sessionId: String, promptRequestUID: String, value: Any?) {
        val request = findRequest(sessionId, promptRequestUID) ?: return
        when (request) {
            is PromptRequest.a_2 -> request.onConfirm(value as Boolean)
            is PromptRequest.s_2 -> (value as Pair<Boolean, String>).let { request.onConfirm(it.first, it.second) }
            is PromptRequest.Authentication -> (value as Pair<String, String>).let { request.onConfirm(it.first, it.second) }
            is PromptRequest.SingleChoice -> request.onConfirm(value as Choice)
            is PromptRequest.MenuChoice -> request.onConfirm(value as Choice)
            is PromptRequest.MultipleChoice -> request.onConfirm(value as Array<Choice>)
            is PromptRequest.Color -> request.onConfirm(value as String)
            is PromptRequest.TimeSelection -> request.onConfirm(value as Date)
            is PromptRequest.Popup -> request.onAllow()
            is PromptRequest.Repost -> request.onConfirm()
            is PromptRequest.BeforeUnload -> request.onLeave()
            is PromptRequest.SaveLoginPrompt -> request.onConfirm(value as LoginEntry)
            is PromptRequest.Confirm -> (value as Pair<Boolean, MultiButtonDialogFragment.ButtonType>).let { (noMore, type) ->
                when (type) {
                    MultiButtonDialogFragment.ButtonType.POSITIVE -> request.onConfirmPositiveButton(noMore)
                    MultiButtonDialogFragment.ButtonType.NEGATIVE -> request.onConfirmNegativeButton(noMore)
                    MultiButtonDialogFragment.ButtonType.NEUTRAL -> request.onConfirmNeutralButton(noMore)
                }
            }
            else -> Unit
        }
        consume(sessionId, request)
    }

    /** onConfirm under the minified name that the app's Java calls. */
    fun f(sessionId: String, promptRequestUID: String, value: Any?) = onConfirm(sessionId, promptRequestUID, value)

    fun onCancel(sessionId: String, promptRequestUID: String, value: Any? = null) {
        val request = findRequest(sessionId, promptRequestUID) ?: return
        when (request) {
            is PromptRequest.BeforeUnload -> request.onStay()
            is PromptRequest.Popup -> if (value == true) request.onDeny() else request.onDismiss()
            is PromptRequest.Dismissible -> request.onDismiss()
            else -> Unit
        }
        consume(sessionId, request)
    }

    fun onClear(sessionId: String, promptRequestUID: String) {
        val request = findRequest(sessionId, promptRequestUID) ?: return
        if (request is PromptRequest.TimeSelection) request.onClear()
        consume(sessionId, request)
    }

    private fun consume(sessionId: String, request: PromptRequest) {
        activePrompt = null
        store.dispatch(ContentAction.ConsumePromptRequestAction(sessionId, request))
    }

    companion object { const val FRAGMENT_TAG = "mozac_feature_prompt_dialog" }

    /** Whether the page's dialogs still show; the user turns them off by ticking "don't show more". */
    val v = PromptAbuserDetector()

    /** The session use cases that open a link tapped in a prompt. */
    @JvmField val f = mozilla.components.feature.session.b_2(store)
}

/** Remembers whether the user wants more of a page's dialogs; while not, alert-like requests are dismissed unseen. */
class PromptAbuserDetector { var showMoreDialogs = true }
