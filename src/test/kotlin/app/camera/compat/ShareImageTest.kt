package app.camera.compat

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sharing an AI chat image: an image address opens the system chooser with that image as the stream. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareImageTest {
    @Test
    fun anImageUriOpensTheChooserWithTheImage() {
        val app = RuntimeEnvironment.getApplication()
        shareImage(app, "content://media/external/images/media/7", null)

        val chooser = shadowOf(app).nextStartedActivity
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
        val app = RuntimeEnvironment.getApplication()
        shareImage(app, null, null)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
