/*
 * A bottom sheet built from ScrollDetailBinding whose root is resized for the current orientation
 * when the view is created and on configuration changes. adjustLayout changes the root's existing
 * FrameLayout.LayoutParams and reassigns them inside a post on scrollView, so the change lands
 * after the pending layout pass. The binding is cleared in onDestroyView, which is why the posted
 * blocks and onConfigurationChanged check it before use.
 */
package app.settings

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResult
import app.ui.binding.ScrollDetailBinding
import app.ui.sheet.SheetDialogFragment
import util.dpToPx as dp

/**
 * The home's notification prompt, a sheet that a tap on its icon or body closes; its footer agrees:
 * it sends "post_notification_permission" (the home then asks for the permission) and closes it.
 */
class InfoDialogFragment : SheetDialogFragment() {
    private var binding: ScrollDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDetailBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun adjustLayout() {
        val layoutParams = binding!!.root.layoutParams
        val params = layoutParams as FrameLayout.LayoutParams
        val widthPixels = if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels)
            Resources.getSystem().displayMetrics.widthPixels
        else Resources.getSystem().displayMetrics.heightPixels
        // Width is the shorter display side minus 24.dp(), so in portrait the 12.dp() side margins
        // below fill the rest of the screen width exactly.
        params.width =  widthPixels - 24.dp()
        if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) {
            params.bottomMargin = 12.dp()
            params.leftMargin = 12.dp()
            params.rightMargin = 12.dp()

            binding!!.scrollView.post {
                // Reassigning params, though it is the same object, requests a new layout; the
                // safe call skips this if the view was destroyed before the post ran.
                binding?.root?.layoutParams = params
            }
        } else {
            // Centers horizontally: on a 2400x1080 display the width is 1080 - 24.dp(), and each
            // side margin gets half of what remains of 2400.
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
        adjustLayout()
        binding!!.iconView.setOnClickListener {
            dismiss()
        }
        binding!!.bodyText.setOnClickListener {
            dismiss()
        }
        binding!!.footerText.setOnClickListener {
            setFragmentResult("post_notification_permission", Bundle(0))
            // Dismissing with state loss allowed still closes the sheet when the tap arrives after
            // the state was saved, where dismiss() would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // adjustLayout dereferences binding with !!, so it only runs while the view exists.
        if (isAdded && view != null && binding != null) {
            adjustLayout()
        }
    }
}
