/*
 * Supplies the screenshot pager with its pages. Position 0 shows the normal capture and any later
 * position shows the long one, each receiving its path under capture_path.
 */
package app.screenshot

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvono.browser.oversea.screenshot.LongCaptureFragment
import com.talvono.browser.oversea.screenshot.NormalCaptureFragment
import com.talvono.browser.oversea.screenshot.ScreenshotFragment

internal class ScreenshotPagerAdapter(
    private val fragment: ScreenshotFragment,
    private val normalCapturePath: String?,
    private val longCapturePath: String?
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // There is one page unless both paths are non-blank: with normalCapturePath "/a.png" and
        // longCapturePath "", only the normal page at position 0 exists.
        if (normalCapturePath.isNullOrBlank() || longCapturePath.isNullOrBlank()) return 1
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                NormalCaptureFragment().apply {
                    arguments = Bundle().apply {
                        normalCapturePath?.let { putString("capture_path", it) }
                    }
                }
            }

            else -> {
                LongCaptureFragment().apply {
                    arguments = Bundle().apply {
                        longCapturePath?.let { putString("capture_path", it) }
                    }
                }
            }
        }
    }

    fun findPageFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, which by default equals the
        // position; null means that page has not been created or has been removed.
        return fragment.childFragmentManager.findFragmentByTag("f${position.toLong()}")
    }
}
