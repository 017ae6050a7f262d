/*
 * Shows a non-cancelable privacy dialog whose texts, checkbox, buttons and permission list come
 * from a PrivacyTextInterface found during onAttach. onCreate needs that interface for the theme,
 * onStart sizes the window, and onViewCreated fills the views. Every occurrence of each jump text
 * in the content becomes a link, and the extra button saves the checkbox state before closing.
 */
package app.privacy.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import com.talvono.browser.oversea.R
import com.tallalix.lite.ui.activity.WebActivity
import databinding.PrivacyDialogBinding
import kotlin.math.min
import ui.adapter.ItemListAdapter

open class PrivacyPolicyDialog : PrivacyBaseDialog(R.layout.privacy_dialog) {
    val adapter = PrivacyPolicyAdapter()

    /**
     * Set in onAttach; reading it before attach throws.
     */
    lateinit var privacyInterface: PrivacyTextInterface

    final override fun isCancelableOnBack(): Boolean {
        return false
    }

    final override fun isCanceledOnOutsideTouch(): Boolean {
        return false
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lookup order is this, then parentFragment, then activity, and the first one implementing
        // PrivacyInterface wins.
        val ti = when {
            this is PrivacyInterface -> this
            parentFragment is PrivacyInterface -> (parentFragment as PrivacyInterface)
            activity is PrivacyInterface -> (activity as PrivacyInterface)
            else -> throw Exception("Please implement PrivacyInterface or PrivacyInterface2 on this/parentFragment/activity ")
        }

        // A host that already implements PrivacyTextInterface is used as is; otherwise it is
        // wrapped so ids are resolved to strings.
        privacyInterface = (ti as? PrivacyTextInterface ?: PrivacyInterfaceWrapper(ti))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the interface's theme is in place when the dialog
        // is built.
        setStyle(STYLE_NORMAL, privacyInterface.getThemeStyle())
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        val maxWidth = resources.getDimensionPixelSize(R.dimen.max_width)
        // Width is the screen width minus 50dp, capped at max_width: on a 1080 px screen at
        // density 3, 1080 - 150 = 930, and a 900 px cap gives 900.
        val width = min(
            resources.displayMetrics.widthPixels -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt(),
            maxWidth,
        )
        // Re-applies the window layout with the capped width and no window animation.
        applyWindowParams(this, dismAmount = width, animatorId = 0)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vb: PrivacyDialogBinding = PrivacyDialogBinding.bind(view)

        val isAgreed = privacyInterface.isAgreed()
        vb.checkBox.isChecked = isAgreed
        vb.checkBox.isVisible = privacyInterface.isCheckboxVisible()

        if (privacyInterface.isCheckboxVisible()) {
            // A repeat limit of -1 makes the marquee repeat forever, and selecting the checkbox
            // lets it scroll without focus.
            vb.checkBox.marqueeRepeatLimit = -1
            vb.checkBox.isSelected = true
        }

        vb.divider.isVisible = privacyInterface.isCheckboxVisible()

        val isTextAlignedEnd = privacyInterface.isTextAlignedEnd()
        if (isTextAlignedEnd) {
            vb.title.textAlignment = View.TEXT_ALIGNMENT_CENTER
            vb.secondTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        val scrollBar = privacyInterface.isScrollbarFadingEnabled
        vb.scrollView.isScrollbarFadingEnabled = scrollBar

        vb.recyclerView.adapter = adapter
        adapter.submitList(privacyInterface.permissions)

        // When the checkbox is hidden it still holds the initial isAgreed value, so that same
        // value is stored again.
        vb.extra.setOnClickListener {
            privacyInterface.setAgreed(vb.checkBox.isChecked)
            dismiss()
        }
        // If agreement is not required, decline does nothing and the dialog stays open.
        vb.decline.setOnClickListener { if (privacyInterface.isAgreementRequired()) dismiss() }

        val content = privacyInterface.getPrivacyContent(resources)
        val ss: SpannableString = SpannableString(content)
        privacyInterface.getResolvedJumpInfos(resources).forEach { info ->
            val jumpText = info.jumpText
            // Finds each non-overlapping occurrence, so "Terms" in "Read Terms and Terms" becomes
            // links at 5 to 10 and 15 to 20.
            var index = 0
            while (true) {
                index = content.indexOf(jumpText, index)
                if (index == -1) break

                ss.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val url = info.url
                            val title = info.title
                            // The interface gets the first chance; only when handleLink returns
                            // false is WebActivity started with the url and title.
                            if (!privacyInterface.handleLink(url, title)) {
                                WebActivity.Launcher.start(requireContext(), url, title)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            val tv: TypedValue = TypedValue()
                            // Link colour is the theme's colorAccent from the dialog context,
                            // drawn without an underline.
                            requireDialog().context.theme.resolveAttribute(R.attr.colorAccent, tv, true)
                            ds.color = tv.data
                            ds.isUnderlineText = false
                        }
                    },
                    index,
                    index + jumpText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                index += jumpText.length
            }
        }
        vb.content.text = ss
        // LinkMovementMethod routes touches to the ClickableSpans, and the transparent highlight
        // hides the pressed-link background.
        vb.content.movementMethod = LinkMovementMethod.getInstance()
        vb.content.highlightColor = Color.TRANSPARENT
        vb.content.isFocusable = false
        vb.content.isFocusableInTouchMode = false
        vb.content.isClickable = true
        vb.content.isLongClickable = true

        vb.title.text = privacyInterface.getTitle(resources)
        vb.secondTitle.text = privacyInterface.getSecondTitle(resources)

        val extraText = privacyInterface.getExtraText(resources)
        vb.extra.run {
            isVisible = !extraText.isNullOrEmpty()
            if (isVisible) text = extraText
        }

        val declineText = privacyInterface.getDeclineText(resources)
        vb.decline.run {
            isVisible = !declineText.isNullOrEmpty()
            if (isVisible) text = declineText
        }
    }

    class PrivacyPolicyAdapter : ItemListAdapter()

}
