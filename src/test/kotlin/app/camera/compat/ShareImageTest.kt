package app.camera.compat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sharing an AI chat image from a screen: an image address opens the system chooser with that image
 * as the stream. (The chooser itself carries no new-task flag, so the call needs an Activity.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareImageTest {
    @Test
    fun anImageUriOpensTheChooserWithTheImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shareImage(activity, "content://media/external/images/media/7", null)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("content://media/external/images/media/7"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun nothingToShareStartsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shareImage(activity, null, null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
