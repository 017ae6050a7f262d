package com.talvono.browser.oversea.settings.sitepermissions

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.settings.PhoneFeature
import kotlinx.coroutines.runBlocking
import mozilla.components.concept.engine.permission.SitePermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Changing one site's camera permission from its exception screen: the storage keeps the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SitePermissionsExceptionTest.App::class)
class SitePermissionsExceptionTest {
    /** The browser's application without its start-up work. */
    class App : BrowserApplication() {
        override fun onCreate() = Unit
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun aSiteAllowedTheCameraIsShownAllowedAndBlockingItIsSaved() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val storage = activity.components.core.permissionStorage
        runBlocking { storage.save(SitePermissions(origin = "site.test", camera = SitePermissions.Status.ALLOWED)) }

        val fragment = SitePermissionsManageExceptionsPhoneFeatureFragment().apply {
            arguments = SitePermissionsManageExceptionsPhoneFeatureFragment.Args(PhoneFeature.CAMERA, "site.test").toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.sitePermissions != null }
        assertTrue(fragment.radioAllow.isChecked)

        fragment.radioBlock.performClick()
        waitFor { runBlocking { storage.findSitePermissionsBy("site.test") }?.camera == SitePermissions.Status.BLOCKED }
        assertEquals(1, runBlocking { storage.all() }.size)
    }
}
