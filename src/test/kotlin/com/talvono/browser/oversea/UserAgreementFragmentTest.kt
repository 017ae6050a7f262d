package com.talvono.browser.oversea

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.talvono.browser.oversea.ext.ContextStringHelper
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

/** First run: a link in the user agreement opens its page over it; declining closes the app without storing an acceptance. */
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

    @Test
    fun decliningClosesTheApp() {
        val home = AppStart.launch(firstRun = true)
        assertEquals(R.id.userAgreementFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        val decline = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.decline)
        assertEquals(home.getString(R.string.decline), decline.text.toString())

        decline.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(home.isFinishing)
        assertFalse(AppGlobals.getSharedPreferences().getBoolean("check_info_state", false))
    }
}
