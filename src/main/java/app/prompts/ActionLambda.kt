/*
 * Routes one callback to one of eight behaviours chosen by the opcode fixed at construction. Each
 * branch casts the argument and the two captured values to the types it expects, so an instance
 * only works with arguments that match its own branch. The branches cover prompt requests, a
 * snackbar action, conversation adapters, news ad lists, connection-gated text delivery, a
 * home-fragment UI toggle and a rewarded-ad cache lookup. Every branch returns Unit except opcode
 * 4, which returns the adapter call's result.
 */
package app.prompts

import android.os.SystemClock
import android.util.Log
import android.view.View
import ads.AdRepository
import app.source.ImageReader2
import chat.ConversationUtils
import com.talvono.ai.core.database.dao.ConversationDao_Impl
import com.talvono.ai.feature.conversation.ConnectionState
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.news.ui.NewsViewModel2
import compat.webkit.CompatAdapter
import config.FlavorConfig
import dao.ConversationDao
import dao.ConversationEntity2
import engine.HitResult
import kotlin.jvm.internal.Ref
import app.analytics.Analytics
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.feature.prompts.PromptFeature
import text.StringUtils
import util.DbUtil

/**
 * @property opcode Used to differentiate between different classes implementing this functional interface.
 * @property firstCaptured, secondCaptured Up to two captured state objects.
 */
class ActionLambda(
    val opcode: Int,
    private val firstCaptured: Any?,
    private val secondCaptured: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val it = p1 as PromptRequest
                val name = it::class.simpleName
                // An anonymous request class has no simple name, so an empty string is recorded in
                // its place.
                DbUtil.emitPromptFact(if (name.isNullOrEmpty()) "" else name)
                if (it is PromptRequest.b_2) {
                    throw NullPointerException()
                } else {
                    if (it !is PromptRequest.j_2) {
                        // Request types other than the ones checked here do nothing and reach the
                        // Unit return.
                        if (it is PromptRequest.f_2) {
                            it.a().invoke()
                        }
                    } else {
                        val applyAllSwitch = firstCaptured as Boolean
                        val feature = secondCaptured as PromptFeature
                        // The apply-all switch is inverted: a checked switch (true) stores false
                        // in showMoreDialogs.
                        feature.v.showMoreDialogs = !applyAllSwitch
                        throw NullPointerException()
                    }
                }
                return Unit
            }

            1 -> {
                val observer = p1 as EngineSession.b_2
                // A bound reference, so the action built below goes straight to the observer's r.
                val action = observer::r
                HitResult.ShowSnackbarAction(
                    firstCaptured as String,
                    secondCaptured as String,
                ).let(action)
                return Unit
            }

            2 -> {
                val finalPosition = p1 as ImageReader2
                (firstCaptured as ConversationDao_Impl).upsertAdapter.d(finalPosition, secondCaptured as List<*>)
                return Unit
            }

            3 -> {
                val viewModel = firstCaptured as NewsViewModel2
                val newsList = secondCaptured as ArrayList<*>
                val adList = p1 as List<*>
                Log.e("NewsViewModel", "getAdList.fromInitialAd.observeOnce")
                NewsViewModel2.showOrCacheAdList(viewModel, adList, newsList)
                // The loading flag is cleared only after showOrCacheAdList returns, so it stays
                // set while the list is shown or cached.
                viewModel.isLoadingAdList.set(false)
                return Unit
            }

            4 -> {
                // Unlike the other branches, this returns whatever l produces instead of Unit.
                return (firstCaptured as ConversationDao).insertAdapter.l(p1 as ImageReader2, secondCaptured as ConversationEntity2)
            }

            5 -> {
                val content = p1 as String
                // The connection state is only read for non-blank content
                if (!StringUtils.isBlank(content) &&
                    ConversationUtils.isConnected((firstCaptured as Function0<ConnectionState>).invoke())
                ) {
                    (secondCaptured as (String) -> Unit).invoke(content)
                }
                return Unit
            }

            6 -> {
                val value = p1 as Boolean
                with(firstCaptured as HomeFragment) {
                    // The UI changes only when the fragment is attached and the value differs from
                    // the last one stored. For example, a stored null and an incoming true count
                    // as different, so the UI updates. The ref is overwritten afterwards in every
                    // case, so the next call compares against this value.
                    if (isAdded && value != (secondCaptured as Ref.ObjectRef<Boolean?>).element) {
                        val isShowing: Boolean = value

                        // The content frame is shown only while isShowing is true and the
                        // key-phone flavor is off.
                        binding!!.contentFrame.visibility =
                            if (isShowing && !FlavorConfig.isKeyPhoneFamily) View.VISIBLE else View.GONE
                        binding!!.bottomBar.buttons.home.setImageResource(
                            if (isShowing) R.drawable.uistb_left_btn_android2 else R.drawable.uistb_home_btn_android2
                        )
                        if (isShowing) {
                            // The session name is set only when the state changes to showing.
                            Analytics.analytics.setSessionName("home_scroll_to_top")
                        }
                    }
                    (secondCaptured as Ref.ObjectRef<Boolean?>).element = value
                }
                return Unit
            }

            else -> {
                val value = p1 as Boolean
                val callback = secondCaptured as CompatAdapter
                with(firstCaptured as AdRepository) {
                    val ad = AdRepository.cachedRewardedAd

                    if (ad != null) {
                        // The cache is cleared before the age check, so a cached ad is handed out
                        // at most once and an expired one is simply dropped.
                        AdRepository.cachedRewardedAd = null
                        // 广告是否过期
                        if (SystemClock.elapsedRealtime() - AdRepository.cachedRewardedAdTime < 3_600_000 * 4L) {
                            // The limit is 3,600,000 ms × 4 = 14,400,000 ms, or four hours of
                            // elapsedRealtime. For example, an ad cached five hours ago
                            // (18,000,000 ms) fails the check, and the delegate resumes with null.
                            callback.onRewardedAdLoaded(ad, true)
                        } else {
                            (callback.delegate as kotlinx.coroutines.d_2<Any?>).resumeWith(Result.success(null))
                        }
                    } else {
                        (callback.delegate as kotlinx.coroutines.d_2<Any?>).resumeWith(Result.success(null))
                    }
                }
                return Unit
            }
        }
    }
}
