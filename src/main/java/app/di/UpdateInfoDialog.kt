/*
 * Fragment dialog announcing an update: a message with the release date and terms/privacy links,
 * plus two actions built by UpdateInfoDialogCases. It needs arguments with an Int under "version"
 * and a Date under "update_time"; without them it dismisses itself right after the view is
 * created. onCreateView builds the binding, onViewCreated fills and wires it, updateLayoutWidth
 * sizes it again on every configuration change, and onDestroyView clears it.
 */
package app.di

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.support3.LinkTextBuilder
import app.ui.binding.UpdateInfoBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.ContextStringHelper
import app.utils.DimensionUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class UpdateInfoDialog : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that window.
     */
    var binding: UpdateInfoBinding ?= null

    /**
     * Portrait width is the screen width minus 48dp; landscape uses the screen height, the shorter
     * side. For example, 2400x1080 px gives 1080 px.
     */
    fun updateLayoutWidth() {
        val q1 = binding
        val layoutParams = q1!!.rootView.getLayoutParams()
        val layoutParams2 = layoutParams as FrameLayout.LayoutParams
        var i: Int
        val displayMetrics = Resources.getSystem().getDisplayMetrics()
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            val displayMetrics2 = Resources.getSystem().getDisplayMetrics()
            i = displayMetrics2.widthPixels - DimensionUtils.dpToPx(48)
        } else {
            val displayMetrics3 = Resources.getSystem().getDisplayMetrics()
            i = displayMetrics3.heightPixels
        }
        layoutParams2.width = i
        q1.rootView.setLayoutParams(layoutParams2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutWidth()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from UpdateInfoDialogTheme.
        setStyle(0, R.style.UpdateInfoDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflateView = inflater.inflate(R.layout.update_info, viewGroup, false)
        // Required views are checked in the order cancel, message, privacy, title; the first
        // missing one throws with its resource name.
        val button = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflateView, R.id.cancel_btn_id)
        if (button != null) {
            val button2 = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflateView, R.id.message)
            if (button2 != null) {
                val button3 = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflateView, R.id.privacy)
                if (button3 != null) {
                    val button4 = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflateView, R.id.title)
                    if (button4 != null) {
                        // The title must exist but is not stored in the binding.
                        this.binding = UpdateInfoBinding(inflateView as ConstraintLayout, button, button2, button3)
                        inflateView as ConstraintLayout
                        return inflateView
                    }
                    val resources: Resources = inflateView.getResources()
                    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
                }
                val resources2 = inflateView.getResources()
                throw NullPointerException("Missing required view with ID: " + resources2.getResourceName(R.id.privacy))
            }
            val resources3 = inflateView.getResources()
            throw NullPointerException("Missing required view with ID: " + resources3.getResourceName(R.id.message))
        }
        val resources4 = inflateView.getResources()
        throw NullPointerException("Missing required view with ID: " + resources4.getResourceName(R.id.cancel_btn_id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so nothing reaches a destroyed view through binding.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Bundle.getInt returns 0 for a missing key, so this is null only when there are no
        // arguments at all.
        val intOrNull = getArguments()?.getInt("version")
        val serializableOrNull = getArguments()?.getSerializable("update_time")
        // With both arguments present, lock cancel, size the dialog, wire the buttons and fill the
        // text; otherwise fall through to dismiss.
        if (intOrNull != null && serializableOrNull is Date) {
            setCancelable(false)
            updateLayoutWidth()
            val q1 = binding
            q1!!.privacy.setOnClickListener(UpdateInfoDialogCases.quitClick(this))
            val q2 = binding
            // The version read from the arguments is handed to the keep-version listener.
            q2!!.cancelBtnId.setOnClickListener(UpdateInfoDialogCases.keepVersionClick(this, intOrNull))
            // Style 2 is DateFormat.MEDIUM: a date in the default locale, with no time part.
            val dateTimeInstance = DateFormat.getDateInstance(2, Locale.getDefault())
            val context = requireContext()
            val format = dateTimeInstance.format(serializableOrNull as Date)
            // The formatted date is the format argument for update_info.
            val string = getString(R.string.update_info, *arrayOf(format))
            val string2 = context.getString(R.string.term_service_with_title)
            val privacyUrl = context.getString(R.string.privacy_policy_link)
            val string3 = context.getString(R.string.term_service_with_title)
            val privacyUrl2 = context.getString(R.string.privacy_policy_link)
            val i = ContextStringHelper.settings(context).userAgreementUrl
            val b = ContextStringHelper.settings(context).privacyPolicyUrl
            // Same link arguments as PrivacyDialog's message: terms title and privacy link twice,
            // then the two URLs from settings.
            val text = LinkTextBuilder.buildLinkedText(context, string, string2, privacyUrl, string3, privacyUrl2, i, b)
            val q3 = binding
            q3!!.message.setText(text)
            val q4 = binding
            q4!!.message.setMovementMethod(LinkMovementMethod.getInstance())
            return
        }
        // dismissAllowingStateLoss lets the dialog close even if the host's state has already been
        // saved.
        dismissAllowingStateLoss()
    }
}
