package adapters

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.TabWrapperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The news-tab settings list: a tap on a row flips its tab's selection; a top tab stays fixed. */
@RunWith(RobolectricTestRunner::class)
class NewsSettingAdapterTest {
    @Test
    fun tapFlipsSelectionAndTopTabIsFixed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = NewsSettingAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        adapter.setTabs(listOf(TabWrapperBean(TabBean("Top", "top", top = true), true), TabWrapperBean(TabBean("Sports", "sports"), true)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val top = list.findViewHolderForAdapterPosition(0) as NewsSettingAdapter.ViewHolder
        val sports = list.findViewHolderForAdapterPosition(1) as NewsSettingAdapter.ViewHolder
        assertEquals("Sports", sports.checkBox.text.toString())
        assertFalse(top.checkBox.isEnabled)
        sports.checkBox.performClick()
        assertFalse(adapter.tabs[1].selected)
        assertTrue(adapter.tabs[0].selected)
    }
}
