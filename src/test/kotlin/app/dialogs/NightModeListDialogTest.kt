package app.dialogs

import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.R
import dialogs.ListDialogSetup
import ext.metrics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.NightModeCallback

/** The home menu's night-mode entry: the theme list opens, a tapped row confirmed becomes the app's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class NightModeListDialogTest {
    @Test
    fun confirmingTheDarkRowStoresAndAppliesTheDarkTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        var changed = 0
        val dialog = ListDialog(context)
        ListDialogSetup(context, 0, NightModeCallback(context) { changed++ }).invoke(dialog)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.findViewById<RecyclerView>(R.id.item_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        assertEquals(3, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, dialog.pendingIndex)
        dialog.findViewById<View>(R.id.confirm_button)!!.performClick()

        assertTrue(context.metrics.isDarkTheme())
        assertFalse(context.metrics.isLightTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(1, changed)
        assertFalse(dialog.isShowing)
    }
}
