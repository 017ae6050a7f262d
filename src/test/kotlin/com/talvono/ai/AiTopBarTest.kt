package com.talvono.ai

import android.app.Activity
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import app.ads.RewardedAdUtils
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.AdConfig
import com.talvono.browser.oversea.base.data.model.AdConfigResponse
import java.util.Date
import localserver.LocalServer
import com.talvono.browser.oversea.R
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import localserver.AiChatService
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import localserver.AiChatService.standInAnswer as answerTo

/** The conversation's top bar: back stops an answer that is still coming; the points balance follows the answers and offers a reward ad. */
@RunWith(RobolectricTestRunner::class)
class AiTopBarTest {
    @Test
    fun backWhileAnAnswerIsComingStopsIt() = backStops("/api/v1/get-message-answer")

    /** Back while the question itself is still on its way: a stopped answer too, not a failed one. */
    @Test
    fun backWhileTheQuestionIsOnItsWayStopsItsAnswer() = backStops("/api/v1/send-message")

    private fun backStops(heldPath: String) {
        val server = LocalServers.start()
        val data = File("stubs/localserver/ai-chat.json")
        // The server holds its replies to heldPath back until the test lets them go.
        val held = CountDownLatch(1)
        val service = AiChatService(data)
        server.register(AiChatService.HOST) { request ->
            if (request.path.startsWith(heldPath)) held.await(20, TimeUnit.SECONDS)
            service.handle(request)
        }
        try {
            val chat = AiScreen.open()
            val question = "Count the grains of sand on a beach"
            val asked = server.received().size
            chat.endlessFrames = true // the pending answer's loading dots
            chat.send(question)
            chat.waitFor("the held request") { server.received().drop(asked).any { it.path.startsWith(heldPath) } }
            repeat(10) { chat.idle() }
            chat.click(chat.topBar().first())
            chat.waitFor("the history") { chat.node(question) != null && chat.field() == null }
            held.countDown()
            chat.clickText(question)
            // The stopped answer is kept as an empty one; the held answer never arrives.
            val empty = chat.activity.getString(R.string.message_is_empty)
            chat.waitFor("the stopped answer") { chat.node(empty) != null }
            chat.settle()
            assertTrue(answerTo(question) !in chat.texts())
        } finally {
            held.countDown()
            AiChatService.register(server, data)
        }
    }

    @Test
    fun thePointsOfferAnAdThatFailsWithoutNetworkAndTheScreenStaysUsable() {
        val chat = AiScreen.open()
        val format = R.string.points_cost_format
        chat.waitFor("the balance") { chat.texts().any { it == chat.activity.getString(format, it.substringBefore(' ')) } }
        chat.clickText(chat.texts().first { it == chat.activity.getString(format, it.substringBefore(' ')) })
        chat.waitFor("the points dialog") { chat.node(chat.activity.getString(R.string.enjoying_app_title)) != null }
        chat.clickText("Watch Ad")
        // No ad can be had here (no ad configuration, as with no network): a notice, and no spinner left blocking the chat.
        chat.waitFor("the dialog to close") { chat.node(chat.activity.getString(R.string.enjoying_app_title)) == null }
        assertEquals(chat.activity.getString(R.string.browser_no_enabled_network), ShadowToast.getTextOfLatestToast())
        assertTrue(chat.nodes().none { SemanticsProperties.ProgressBarRangeInfo in it.config })
        // The balance is read again once an answer is done: it shows the question's cost taken off.
        val points = { chat.texts().firstNotNullOfOrNull { t -> t.substringBefore(' ').toIntOrNull()?.takeIf { t == chat.activity.getString(format, "$it") } } }
        // Each test's app is a new device to the server, which starts it with the free points.
        val serverData = org.json.JSONObject(File("stubs/localserver/ai-chat.json").readText())
        chat.waitFor("the free points") { points() == serverData.getInt("freePoints") }
        chat.ask("Is the chat still answering")
        chat.waitFor("the new balance") { points() == serverData.getInt("freePoints") - serverData.getInt("pointsPerQuestion") }
        chat.settle()
    }

    /** An ad watched to the end: shown, its reward earned, closed. */
    private class WatchedAd : RewardedAd() {
        private var callback: FullScreenContentCallback? = null
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            callback?.onAdShowedFullScreenContent()
            listener.onUserEarnedReward(object : RewardItem {})
            callback?.onAdDismissedFullScreenContent()
        }
    }

    private fun watchAd(chat: AiScreen) {
        chat.clickText(chat.texts().first { it == chat.activity.getString(R.string.points_cost_format, it.substringBefore(' ')) })
        chat.waitFor("the points dialog") { chat.node(chat.activity.getString(R.string.enjoying_app_title)) != null }
        chat.clickText("Watch Ad")
    }

    @Test
    fun theAdOffersServerStepsThatFailSayWhy() {
        val server = LocalServers.start()
        val data = File("stubs/localserver/ai-chat.json")
        // The rewarded ad slot that the ad server (not rebuilt here) would configure, for this test only.
        val adConfig = AppGlobals.baseAppViewModel.javaClass.getDeclaredField("adConfig").apply { isAccessible = true }
        try {
            val chat = AiScreen.open()
            chat.waitFor("the balance") { chat.texts().any { it == chat.activity.getString(R.string.points_cost_format, it.substringBefore(' ')) } }
            adConfig.set(AppGlobals.baseAppViewModel, AdConfigResponse(0, listOf(AdConfig(1, "rewarded", "browseraiRewardedAd", 5, "test-unit", 1, 0L, "", 0, Date(), true)), 10))
            val adError = chat.activity.getString(R.string.ai_get_free_pre_recharge_ad_error)
            // The AI server grants no pre-recharge (the stand-in serves none, as a failed request).
            watchAd(chat)
            chat.waitFor("a notice") { ShadowToast.shownToastCount() == 1 }
            assertEquals(adError, ShadowToast.getTextOfLatestToast())
            // It grants one, the ad is watched, and the recharge for it fails.
            val service = AiChatService(data)
            server.register(AiChatService.HOST) { request ->
                when {
                    request.path.startsWith("/api/v1/pre-recharge") -> LocalServer.Response(200, "application/json", """{"code":0,"msg":"success","data":{"rechargeId":"r1"}}""")
                    request.path.startsWith("/api/v1/recharge") -> LocalServer.Response(500, "text/plain", "down")
                    else -> service.handle(request)
                }
            }
            RewardedAdUtils.rewardedAd = WatchedAd()
            RewardedAdUtils.loadedTimeMs = SystemClock.elapsedRealtime()
            watchAd(chat)
            chat.waitFor("a second notice") { ShadowToast.shownToastCount() == 2 }
            assertEquals(adError, ShadowToast.getTextOfLatestToast())
            assertTrue(server.received().any { it.path.startsWith("/api/v1/recharge") && "orderId=r1" in it.path })
            chat.settle()
        } finally {
            adConfig.set(AppGlobals.baseAppViewModel, null)
            RewardedAdUtils.rewardedAd = null
            AiChatService.register(server, data)
        }
    }
}
