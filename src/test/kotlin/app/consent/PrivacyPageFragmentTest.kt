/*
 * Shows PrivacyPageFragment as a dialog in a bare FragmentActivity, with policy and terms URLs in
 * its arguments and counting lambdas as its actions, then looks up its views in the dialog window.
 * It checks the title and agree texts, taps the terms link span, taps agree, and counts the
 * callbacks.
 */
package app.consent

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first-run agreement page, shown the way UserAgreementFragment shows it: its texts are
 * there, and tapping agree runs the accept action once and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyPageFragmentTest {
    @Test
    fun agreeRunsTheAcceptActionAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var accepted = 0
        var rejected = 0
        val page = PrivacyPageFragment()
        page.arguments = bundleOf(
            "privacy_policy_url" to "https://example.test/privacy",
            "user_agreement_url" to "https://example.test/terms",
        )
        // The third action dismisses the page, so the closing checks need agree to run it; the
        // counters show agree runs the first action once and never the second.
        page.setActions({ accepted++ }, { rejected++ }, { page.dismiss() })
        page.show(activity.supportFragmentManager, "UserAgreement")
        // Idling the main looper commits the show transaction, so the dialog and its views exist.
        shadowOf(Looper.getMainLooper()).idle()

        val root = page.requireDialog().window!!.decorView
        val title = root.findViewById<TextView>(R.id.title)
        assertEquals(activity.getString(R.string.privacy_title), title.text.toString())
        val agree = root.findViewById<TextView>(R.id.extra)
        assertEquals(View.VISIBLE, agree.visibility)
        assertEquals(activity.getString(R.string.agree), agree.text.toString())

        // Each link opens its own page.
        val content = root.findViewById<TextView>(R.id.content)
        val terms = activity.getString(R.string.user_agreement)
        // The terms span is found where that text starts in the content; single() fails on zero or
        // several overlapping clickable spans.
        val at = content.text.indexOf(terms)
        (content.text as android.text.Spanned).getSpans(at, at + terms.length, android.text.style.ClickableSpan::class.java).single().onClick(content)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.test/terms", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, accepted)
        assertEquals(0, rejected)
        assertFalse(page.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("UserAgreement") == null)
    }
}
