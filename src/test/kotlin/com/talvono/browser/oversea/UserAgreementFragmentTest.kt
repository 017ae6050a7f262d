package com.talvono.browser.oversea

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.getAppPreferences
import mozilla.components.browser.state.selector.selectedTab
import com.talvono.browser.oversea.settings.PlainWebActivity
import com.talvono.browser.oversea.base.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * First run: a link in the user agreement opens its page over it; a link from another app waits for
 * the agreement; declining closes the app without storing an acceptance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class UserAgreementFragmentTest {
    @Test
    fun aLinkOpensItsPageAndTheAgreementStays() {
        val home = AppStart.launch(firstRun = true)
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.window!!.decorView.findViewById<TextView>(R.id.content)
        val policy = home.getString(R.string.privacy_policy)
        val start = content.text.indexOf(policy)
        (content.text as Spanned).getSpans(start, start + policy.length, ClickableSpan::class.java).single().onClick(content)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(home).nextStartedActivity
        assertEquals(PlainWebActivity::class.java.name, page.component!!.className)
        assertEquals(ContextStringHelper.settings(home).privacyPolicyUrl, page.getStringExtra("url"))
        assertTrue(dialog.isShowing)
    }

    /** A newer agreement than the one accepted, as the start fetches it, is offered; Agree stores its version. */
    @Test
    fun aNewerAgreementIsOfferedAndAgreeingStoresItsVersion() {
        val home = AppStart.launch()
        val newer = home.getAppPreferences().agreementVersion + 1
        // The answer as the start's fetch posts it (its server signs with a key of its own); the model outlives this test.
        AppGlobals.baseAppViewModel.agreementInfoLiveData.value = com.talvono.browser.oversea.base.data.model.AgreementInfoResponse(200, null,
            com.talvono.browser.oversea.base.data.model.AgreementInfo(java.util.Date(), "", "", "", "en", newer))
        shadowOf(Looper.getMainLooper()).idle()
        AppGlobals.baseAppViewModel.agreementInfoLiveData.value = null
        val offer = home.supportFragmentManager.findFragmentByTag("UserAgreementUpdateDialogFragment") as app.di.UpdateInfoDialog
        offer.requireView().findViewById<TextView>(R.id.cancel_btn_id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(newer, home.getAppPreferences().agreementVersion)
        assertFalse(offer.isAdded)
    }

    @Test
    fun aLinkFromAnotherAppWaitsUntilTheAgreementIsAccepted() {
        val home = AppStart.launch(firstRun = true)
        val agreement = ShadowDialog.getLatestDialog()
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.org/later"))
        // The running home gets it as a new intent (singleTask), as Android hands it on.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(home, "onNewIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent::class.java, link))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.userAgreementFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertTrue(agreement.isShowing)
        agreement.window!!.decorView.findViewById<TextView>(R.id.extra).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://www.example.org/later", home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun decliningClosesTheApp() {
        AppStart.launch(firstRun = true)
        // Rebuilt while it shows (a theme or language switch): still one agreement, whose buttons act.
        val home = AppStart.controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.userAgreementFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing && it.window!!.decorView.findViewById<View>(R.id.decline) != null }
        val decline = shown.single().window!!.decorView.findViewById<TextView>(R.id.decline)
        assertEquals(home.getString(R.string.decline), decline.text.toString())

        decline.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(home.isFinishing)
        assertFalse(AppGlobals.getSharedPreferences().getBoolean("check_info_state", false))
    }
}
