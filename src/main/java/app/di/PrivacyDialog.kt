/*
 * Shows a sheet with the terms and privacy text, linked to URLs from the app settings, and two
 * buttons that each run an optional callback and then close it. The init block inflates
 * scroll_panel, checks each required child view, builds the binding, sizes the sheet and wires the
 * buttons. Callers set positiveCallback and negativeCallback after construction; they are read
 * only at tap time.
 */
package app.di

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.browser.callbacks2.DeviceInfo
import app.support3.LinkTextBuilder
import app.ui.binding.ScrollPanelBinding
import app.ui.sheet.ExpandedSheetDialog
import com.talvono.browser.oversea.R
import layout.LayoutParamsTask
import com.talvono.browser.oversea.ext.ContextStringHelper
import app.utils.DimensionUtils
import androidx.viewbinding.ViewBindings

class PrivacyDialog(fragmentActivity: FragmentActivity) : ExpandedSheetDialog(fragmentActivity, R.style.Theme_AppCompat_Dialog_Alert) {
    val binding: ScrollPanelBinding
    /**
     * Optional; runs before dismiss when the negative button is tapped, and its return value is
     * ignored.
     */
    var negativeCallback: (() -> Any?)? = null
    var positiveCallback: (() -> Any?)? = null

    init {
        val inflateView = layoutInflater.inflate(R.layout.scroll_panel, null as ViewGroup?, false)
        // Each lookup is cast to its expected type, so a wrong type throws ClassCastException; a
        // missing view goes to the matching else branch.
        val findViewByIdAndType = ViewBindings.findChildViewById<View>(inflateView, R.id.message) as TextView?
        if (findViewByIdAndType != null) {
            val findViewByIdAndType2 = ViewBindings.findChildViewById<View>(inflateView, R.id.negative_btn_id) as TextView?
            if (findViewByIdAndType2 != null) {
                val findViewByIdAndType3 = ViewBindings.findChildViewById<View>(inflateView, R.id.positive_btn_id) as TextView?
                if (findViewByIdAndType3 != null) {
                    val findViewByIdAndType4 = ViewBindings.findChildViewById<View>(inflateView, R.id.scroll_view) as ScrollView?
                    if (findViewByIdAndType4 != null) {
                        val findViewByIdAndType5 = ViewBindings.findChildViewById<View>(inflateView, R.id.title) as TextView?
                        if (findViewByIdAndType5 != null) {
                            // The title view must exist, but only root, message, both buttons and
                            // scroll view go into the binding.
                            this.binding = ScrollPanelBinding(inflateView as ConstraintLayout, findViewByIdAndType, findViewByIdAndType2, findViewByIdAndType3, findViewByIdAndType4)
                            setContentView(inflateView)
                            // Runs after setContentView: the root was inflated with no parent, so
                            // it has no layout params to cast until the sheet attaches it.
                            updateLayoutSize()
                            // With cancel and dragging off, back presses, outside taps and swipes
                            // cannot close the sheet; the buttons' dismiss calls still do.
                            setCancelable(false)
                            behavior.isDraggable = false
                            // The tip text goes in with the terms title and privacy link strings,
                            // that pair passed twice, then the user agreement and privacy policy
                            // URLs from settings.
                            findViewByIdAndType.setText(LinkTextBuilder.buildLinkedText(findViewByIdAndType.getContext(), findViewByIdAndType.getContext().getString(R.string.term_of_service_tip14), findViewByIdAndType.getContext().getString(R.string.term_service_with_title), findViewByIdAndType.getContext().getString(R.string.privacy_policy_link), findViewByIdAndType.getContext().getString(R.string.term_service_with_title), findViewByIdAndType.getContext().getString(R.string.privacy_policy_link), ContextStringHelper.settings(findViewByIdAndType.getContext()).userAgreementUrl, ContextStringHelper.settings(findViewByIdAndType.getContext()).privacyPolicyUrl))
                            findViewByIdAndType.setMovementMethod(LinkMovementMethod.getInstance())
                            if (DeviceInfo.isKeyPhone) {
                                findViewByIdAndType.setFocusable(false)
                                findViewByIdAndType.setFocusableInTouchMode(false)
                            }
                            // A null callback just dismisses; a set one runs first, while the
                            // sheet is still showing.
                            findViewByIdAndType3.setOnClickListener { positiveCallback?.invoke(); dismiss() }
                            findViewByIdAndType2.setOnClickListener { negativeCallback?.invoke(); dismiss() }
                        } else {
                            // The first missing view in the order message, negative, positive,
                            // scroll view, title is reported by its resource name.
                            val resources: Resources = inflateView.getResources()
                            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
                        }
                    } else {
                        val resources2: Resources = inflateView.getResources()
                        throw NullPointerException("Missing required view with ID: " + resources2.getResourceName(R.id.scroll_view))
                    }
                } else {
                    val resources3: Resources = inflateView.getResources()
                    throw NullPointerException("Missing required view with ID: " + resources3.getResourceName(R.id.positive_btn_id))
                }
            } else {
                val resources4: Resources = inflateView.getResources()
                throw NullPointerException("Missing required view with ID: " + resources4.getResourceName(R.id.negative_btn_id))
            }
        } else {
            val resources5: Resources = inflateView.getResources()
            throw NullPointerException("Missing required view with ID: " + resources5.getResourceName(R.id.message))
        }
    }

    /**
     * Width is the shorter side of the system display minus 24dp. For 1080x2400 px, if 24dp is 66
     * px, width is 1014; portrait then adds 12dp margins left, right and bottom and applies the
     * params at once.
     */
    fun updateLayoutSize() {
        val q1 = binding
        val layoutParams = q1.rootView.getLayoutParams()
        val layoutParams2 = layoutParams as FrameLayout.LayoutParams
        val displayMetrics = Resources.getSystem().getDisplayMetrics()
        layoutParams2.width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - DimensionUtils.dpToPx(24)
        val displayMetrics2 = Resources.getSystem().getDisplayMetrics()
        if (displayMetrics2.widthPixels < displayMetrics2.heightPixels) {
            layoutParams2.bottomMargin = DimensionUtils.dpToPx(12)
            layoutParams2.rightMargin = DimensionUtils.dpToPx(12)
            layoutParams2.leftMargin = DimensionUtils.dpToPx(12)
            q1.rootView.setLayoutParams(layoutParams2)
            return
        }
        val displayMetrics3 = Resources.getSystem().getDisplayMetrics()
        // Landscape centres the sheet: for 2400x1080 the width is again 1014, so each side margin
        // is (2400 - 1014) / 2 = 693 px.
        val margin = (displayMetrics3.widthPixels - layoutParams2.width) / 2
        layoutParams2.leftMargin = margin
        layoutParams2.rightMargin = margin
        // Here the params go to a LayoutParamsTask posted on the message view instead of being set
        // directly.
        q1.message.post(LayoutParamsTask(11, this, layoutParams2))
    }
}
