/*
 * A bottom sheet built from DetailPageBinding whose title and footer texts are chosen by an Int
 * "type" argument and whose root is fitted to the orientation. adjustLayout sizes and centers the
 * root, and it also remembers the first height it saw, so a landscape height cap can be undone in
 * portrait. Taps on the icon or body dismiss it.
 */
package app.settings

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.DetailPageBinding
import app.ui.sheet.SheetDialogFragment
import util.dpToPx as dp

class TipDialogFragment : SheetDialogFragment() {
    private var binding: DetailPageBinding? = null
    /**
     * Root height from the layout, captured on the first adjustLayout call before any landscape
     * cap changes params.height.
     */
    private var defaultHeight: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailPageBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun adjustLayout() {
        val layoutParams = binding!!.root.layoutParams
        val params = layoutParams as FrameLayout.LayoutParams
        val baseHeight = defaultHeight ?: params.height.also { defaultHeight = it }
        val widthPixels = if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels)
            Resources.getSystem().displayMetrics.widthPixels
        else Resources.getSystem().displayMetrics.heightPixels
        params.width = widthPixels - 24.dp()
        if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) {
            // params is the root's own LayoutParams object, so a cap set in landscape stays in it.
            // Restoring baseHeight here undoes the cap after rotating back.
            params.height = baseHeight
            params.bottomMargin = 12.dp()
            params.leftMargin = 12.dp()
            params.rightMargin = 12.dp()

            binding!!.scrollView.post {
                binding?.root?.layoutParams = params
            }
        } else {
            // Centering example: a 2400x1080 landscape display gives width 1080 - 24.dp() and
            // splits the remaining horizontal space into equal side margins.
            params.leftMargin = (Resources.getSystem().displayMetrics.widthPixels - params.width) / 2
            params.rightMargin = (Resources.getSystem().displayMetrics.widthPixels - params.width) / 2
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            binding!!.scrollView.post {
                val root = binding?.root ?: return@post
                // Keep the dialog within the screen height in landscape
                if (root.height > heightPixels) {
                    params.height = heightPixels
                }
                root.layoutParams = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments dismiss the sheet, and the return leaves onViewCreated before
        // adjustLayout runs. A bundle without "type" still yields 0 from getInt.
        val type = arguments?.getInt("type") ?: run {
            dismiss()
            return
        }
        adjustLayout()
        // Types other than 0 and 1 keep the texts from the layout.
        if (type == 0) {
            binding!!.footerText.setText(2131951673)
            binding!!.titleText.setText(2131951672)
        } else if (type == 1) {
            binding!!.footerText.setText(2131951660)
            binding!!.titleText.setText(2131951659)
        }
        binding!!.iconView.setOnClickListener {
            dismiss()
        }
        binding!!.bodyText.setOnClickListener {
            dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded && view != null && binding != null) {
            adjustLayout()
        }
    }
}
