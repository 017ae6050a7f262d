/*
 * Settings dialog that inflates its layout, sizes it to the screen and wires click handlers for
 * the rate and privacy views. Sizing reads the system display metrics. The width is always the
 * shorter screen side minus 24 dp. Portrait and landscape then get different margins, and a
 * runnable posted to the scroll view receives the layout params for the later part of the work.
 */
package app.settings

import android.content.res.Resources
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.browser.callbacks.ActionClickListener
import app.browser.callbacks.NavigationClickListener
import app.callbacks2.CallbackRunnable
import app.ui.binding.SettingsDialogBinding
import app.ui.sheet.ExpandedSheetDialog
import app.utils.DimensionUtils
import com.applovin.impl.C0_2

class SettingsDialog(val activity: FragmentActivity) : ExpandedSheetDialog(activity, 2132017640) {

    /**
     * Created during construction from the dialog's inflater, so it exists before the init block
     * uses it.
     */
    val binding = SettingsDialogBinding.inflate(layoutInflater)

    init {
        val view = binding.root
        setContentView(view)

        // Must run after setContentView, because the root has no FrameLayout params to cast until
        // it is attached.
        resize()

        binding.rateView.setOnClickListener(ActionClickListener(this, 6))
        binding.privacyView.setOnClickListener(NavigationClickListener(this, 6))
    }

    fun resize() {
        val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
        // Taking the shorter side keeps the width the same across rotation, e.g. on 1080x2340 and
        // on 2340x1080 the width is 1080 px minus 24 dp.
        layoutParams.width =
            (if (Resources.getSystem().displayMetrics.run { widthPixels < heightPixels }) {
                Resources.getSystem().displayMetrics.widthPixels
            } else {
                Resources.getSystem().displayMetrics.heightPixels
            }) - DimensionUtils.dp(24)
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        val scrollView = binding.scrollView
        // Portrait gets 12 dp margins on the left, right and bottom and returns early, so the
        // centering below applies only to landscape.
        if (widthPixels < heightPixels) {
            layoutParams.bottomMargin = DimensionUtils.dp(12)
            layoutParams.rightMargin = DimensionUtils.dp(12)
            layoutParams.leftMargin = DimensionUtils.dp(12)
            scrollView.post(CallbackRunnable(9, this, layoutParams))
            return
        }
        // Landscape: center the dialog horizontally
        layoutParams.rightMargin = (Resources.getSystem().displayMetrics.widthPixels - layoutParams.width) / 2
        // Mirrors the right margin; e.g. a 2340 px screen with a 1000 px dialog gives 670 px on
        // each side.
        layoutParams.leftMargin = layoutParams.rightMargin
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        scrollView.post(C0_2(this, screenHeight, layoutParams, 2))
    }
}
