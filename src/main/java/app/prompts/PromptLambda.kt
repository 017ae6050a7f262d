/*
 * Routes one callback to one of eleven behaviours chosen by the opcode fixed at construction,
 * casting the argument and the captured values as each branch needs. Opcode 0 answers prompt
 * requests and records a confirm fact. Other opcodes handle engine-session observers, external
 * intents, downloads, hint clicks, the conversation update adapter, image-error fallback, weather
 * choices and Compose state toggles. The final branch runs a reducer over a store's state and
 * notifies its subscriptions only when the state actually changes.
 */
package app.prompts

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebView
import app.analytics.EventLogger
import app.browser.callbacks3.EngineSessionProvider
import androidx.compose.runtime.MutableState
import app.source.ImageReader2
import coil3.compose.AsyncImagePainter
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.WeatherLocation
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.browser.oversea.browser.BaseBrowserFragment
import dao.ConversationDao
import dao.ConversationEntity2
import mozilla.components.concept.engine.request.RequestInterceptor.InterceptionResponse.AppIntent as ExternalIntentRequest
import java.util.Date
import mozilla.components.browser.engine.system.SystemEngineWebViewClient
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.Choice
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.concept.identitycredential.Account
import mozilla.components.concept.identitycredential.Provider
import mozilla.components.concept.storage.CreditCardEntry
import mozilla.components.concept.storage.Login
import mozilla.components.concept.storage.LoginEntry
import mozilla.components.feature.prompts.PromptFeature
import mozilla.components.feature.prompts.dialog.MultiButtonDialogFragment
import mozilla.components.support.base.facts.Action
import mozilla.components.lib.state.internal.ReducerChainBuilder as ActionHandlerHolder
import mozilla.components.lib.state.Action as Action2
import mozilla.components.lib.state.State
import ui.ViewState
import util.DbUtil
import webview.WebViewEngineSession

/**
 * @property opcode Used to differentiate between different classes implementing this functional interface.
 * @property firstCaptured, secondCaptured Up to two captured state objects.
 */
class PromptLambda(
    val opcode: Int,
    private val firstCaptured: Any?,
    private val secondCaptured: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val it = p1 as PromptRequest
                if (it is PromptRequest.t_2) {
                    firstCaptured as Date
                    throw NullPointerException()
                }
                if (it is PromptRequest.d_2) {
                    firstCaptured as String
                    throw NullPointerException()
                }
                val feature = secondCaptured as PromptFeature
                when (it) {
                    is PromptRequest.a_2 -> {
                        // A checked apply-all switch (true) becomes allow = false. That value is
                        // stored in showMoreDialogs and also passed to the request's callback.
                        val allow = !(firstCaptured as Boolean)
                        feature.v.showMoreDialogs = allow
                        it.e.invoke(allow)
                    }

                    is PromptRequest.r_2 -> {
                        firstCaptured as Choice
                        throw NullPointerException()
                    }

                    is PromptRequest.h_2 -> {
                        firstCaptured as Choice
                        throw NullPointerException()
                    }

                    is PromptRequest.b_2 -> throw NullPointerException()

                    is PromptRequest.j_2 -> {
                        feature.v.showMoreDialogs = !(firstCaptured as Boolean)
                        throw NullPointerException()
                    }

                    is PromptRequest.i_2 -> {
                        firstCaptured as Array<Choice>
                        throw NullPointerException()
                    }

                    is PromptRequest.Authentication ->
                        with(firstCaptured as Pair<*, *>) {
                            // The captured pair must hold two strings, which are passed to j in
                            // pair order.
                            it.j.invoke(this.first as String, this.second as String)
                        }

                    is PromptRequest.s_2 ->
                        with(firstCaptured as Pair<*, *>) {
                            val applyAllSwitch = this.first as Boolean
                            val userInput = this.second as String
                            val allow = !applyAllSwitch
                            feature.v.showMoreDialogs = allow
                            // Passes the inverted switch together with the text from the pair's
                            // second slot.
                            it.f.invoke(allow, userInput)
                        }

                    is PromptRequest.q_2 -> throw NullPointerException()

                    is PromptRequest.l_2 -> {
                        firstCaptured as CreditCardEntry
                        throw NullPointerException()
                    }

                    is PromptRequest.m_2 -> {
                        firstCaptured as LoginEntry
                        throw NullPointerException()
                    }

                    is PromptRequest.e_2 ->
                        with(firstCaptured as Pair<*, *>) {
                            val applyAllSwitch = this.first as Boolean
                            val buttonType = this.second as MultiButtonDialogFragment.ButtonType
                            val allow = !applyAllSwitch
                            feature.v.showMoreDialogs = allow
                            // The callback is chosen by the button type's ordinal: 0 calls h, 1
                            // calls i and 2 calls j. Any other ordinal raises
                            // NoWhenBranchMatchedException.
                            when (buttonType.ordinal) {
                                0 -> it.h.invoke(allow)
                                1 -> it.i.invoke(allow)
                                2 -> it.j.invoke(allow)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                    is PromptRequest.k_2 -> throw NullPointerException()

                    is PromptRequest.g_2.c_2 -> {
                        firstCaptured as Provider
                        throw NullPointerException()
                    }

                    is PromptRequest.g_2.b_2 -> {
                        firstCaptured as Account
                        throw NullPointerException()
                    }

                    is PromptRequest.g_2.a_2 -> {
                        firstCaptured as Boolean
                        throw NullPointerException()
                    }

                    is PromptRequest.p_2 -> {
                        firstCaptured as Login
                        throw NullPointerException()
                    }

                    else -> {}
                }

                // Only branches that return normally reach this line, so the CONFIRM fact is
                // recorded after the callback has run. An anonymous class is recorded with an
                // empty name.
                val name = it::class.simpleName
                DbUtil.emitPromptActionFact(Action.CONFIRM, if (name.isNullOrEmpty()) "" else name)
                return Unit
            }

            1 -> {
                val it = p1 as EngineSession.b_2
                val session = (secondCaptured as EngineSessionProvider).session
                // Wraps the captured WebView and the provider's current session in a new
                // WebViewEngineSession and hands it to p.
                it.p(WebViewEngineSession(firstCaptured as WebView, session))
                return Unit
            }

            2 -> {
                val observer = p1 as EngineSession.b_2
                (firstCaptured as SystemEngineWebViewClient).a.packageManager.let { packageManager ->
                    (secondCaptured as ExternalIntentRequest).let { request ->
                        request.intent.let { intent ->
                            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                // g is called only if an activity resolves the intent under
                                // MATCH_DEFAULT_ONLY. Otherwise the request is dropped silently.
                                observer.g(request.url, intent)
                            }
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val download = p1 as DownloadState
                val context = secondCaptured as Context
                (firstCaptured as BaseBrowserFragment).handleDownload(context, download)
                return Unit
            }

            4 -> {
                // The event is logged before the callback runs. The callback always receives an
                // empty list as its second argument.
                val it = p1 as String
                (firstCaptured as EventLogger).logEvent("click_hint_suggestion")
                (secondCaptured as Function2<String, List<Any?>, Any?>).invoke(it, emptyList())
                return Unit
            }

            5 -> {
                val finalPosition = p1 as ImageReader2
                (firstCaptured as ConversationDao).updateAdapter.S(finalPosition, secondCaptured as ConversationEntity2)
                return Unit
            }

            6 -> {
                p1 as AsyncImagePainter.State.Error
                (secondCaptured as MutableState<String>).run {
                    val current = this.value
                    val mediaFile = firstCaptured as MediaFile
                    // The fallback happens only while the state still holds the local path. For
                    // example, an error on "/local/a.jpg" switches the state to the remote path,
                    // and a later error on that path leaves the value unchanged.
                    if (current == mediaFile.localPath) {
                        this.value = mediaFile.path
                    }
                }
                return Unit
            }

            7 -> {
                val location = p1 as WeatherLocation
                val choice = WeatherLocationChoice(firstCaptured as String, location)
                // Joins the three fields with hyphens; for example, Lyon, Auvergne and France give
                // "Lyon-Auvergne-France".
                val label = "${location.cityName}-${location.administrativeArea}-${location.country}"
                (secondCaptured as Function2<String, WeatherLocationChoice, Any?>).invoke(label, choice)
                return Unit
            }

            8 -> {
                val flag = p1 as Boolean
                (secondCaptured as MutableState<Boolean>).value = flag

                // The state is written for both true and false, but the callback runs only when
                // the flag is true.
                if (flag) {
                    (firstCaptured as Function0<Unit>).invoke()
                }
                return Unit
            }

            9 -> {
                val it = p1 as ViewState
                (secondCaptured as MutableState<Boolean>).run {
                    // The old value is compared before it is overwritten, so the callback fires
                    // only on a change. For example, true followed by true fires nothing.
                    if (this.value != it.isActive) {
                        (firstCaptured as Function1<Boolean, Unit>).invoke(it.isActive)
                    }
                    this.value = it.isActive
                }
                return Unit
            }

            else -> {
                val holder = firstCaptured as ActionHandlerHolder
                val store = secondCaptured as mozilla.components.lib.state.a_2<State, Action2>
                val action = p1 as Action2
                // The reducer receives the state currently held in store.d plus the action, and
                // its result must be a State.
                val newState = (holder.reducer as Function2<Any?, Any?, Any?>).invoke(store.d, action) as State
                // States are compared with equals: an equal result is discarded, and no
                // subscription is notified.
                if (newState != store.d) {
                    store.d = newState
                    store.c.forEach { subscription ->
                        synchronized(subscription) {
                            // Each subscription is locked while it is checked, and only those
                            // whose d flag is true receive the new state.
                            if (subscription.d) {
                                subscription.a.invoke(newState)
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
