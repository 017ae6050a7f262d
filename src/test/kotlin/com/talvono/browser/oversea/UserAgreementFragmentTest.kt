package com.talvono.browser.oversea

import android.os.Looper
import android.widget.TextView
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

/** First run: declining the user agreement closes the app without storing an acceptance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class UserAgreementFragmentTest {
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
