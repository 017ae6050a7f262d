/*
 * A dialog fragment that shows a TwoTextBinding layout, cannot be cancelled, and closes only when
 * one of its two texts is tapped. The binding lives from onCreateView to onDestroyView, and
 * adjustLayout runs from onViewCreated and again on each configuration change, so the width
 * follows rotation.
 */
package app.settings

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.TwoTextBinding
import util.dpToPx as dp

class ConfirmDialogFragment : DialogFragment() {
    private var binding: TwoTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before DialogFragment builds its dialog, or the style is
        // ignored.
        setStyle(STYLE_NORMAL, 2132018072)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TwoTextBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the two text listeners below are the only
        // way to close it.
        setCancelable(false)
        adjustLayout()
        binding!!.valueText.setOnClickListener {
            dismiss()
        }
        binding!!.titleText.setOnClickListener {
            dismiss()
        }
    }

    private fun adjustLayout() {
        val layoutParams = binding!!.root.layoutParams
        val params = layoutParams as FrameLayout.LayoutParams
        // Width follows the system display: portrait 1080x2400 gives 1080 - 48.dp(), while
        // landscape 2400x1080 gives 1080, the shorter side with no inset taken off.
        params.width = if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels)
            Resources.getSystem().displayMetrics.widthPixels - 48.dp()
        else Resources.getSystem().displayMetrics.heightPixels
        binding!!.root.layoutParams = params
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustLayout()
    }
}
