/*
 * Provides a radio-style Preference whose checked state is stored as a boolean under the
 * preference key in the registry's shared preferences. Preferences passed to setObserver form a
 * group. When onVisibilityChanged(true) checks one, it stores the value, updates its radio button,
 * notifies the change listener, and calls onVisibilityChanged(false) on every other group member.
 * The initial state comes from styled attributes when nothing is stored yet. Binding reads the
 * stored value, dims disabled rows, and renders the summary as HTML.
 */
package com.talvono.browser.oversea.settings

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.ids.AttrIds
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.settings as getRegistry
import listeners.PreferenceClickCallback
import app.listener.VisibilityListener
import support.applyChoiceIndicator
import theme.ThemeUtils
import app.utils.DimensionUtils

open class RadioButtonPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Preference(context, attrs), VisibilityListener {

    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    private val useHtml = true

    private var radioButton: RadioButton? = null
    private var listener: (() -> Unit)? = null
    /**
     * Group members to clear when this one becomes checked. This preference itself is skipped even
     * if it was added.
     */
    private val radioButtons = ArrayList<VisibilityListener>()

    override fun setObserver(radioButton: VisibilityListener) {
        radioButtons.add(radioButton)
    }

    /**
     * Acts as the checked-state setter. The value is written to both the framework's persistence
     * and the registry preferences. Clearing a peer passes false, so it does not spread any
     * further.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        persistBoolean(visible)
        radioButton?.isChecked = visible
        val preferences = context.getRegistry().preferences
        preferences.edit().putBoolean(key, visible).apply()
        onPreferenceChangeListener?.onPreferenceChange(this@RadioButtonPreference, visible)
        if (visible) {
            // With three members A, B and C, checking B calls onVisibilityChanged(false) on A and
            // C only.
            radioButtons.filter { it !== this }.forEach { it.onVisibilityChanged(false) }
        }
    }

    private val defaultChecked: Boolean

    init {
        val paddingStart = DimensionUtils.toPx(50)
        layoutResource = R.layout.oversea_radio_button_preference
        var value = false
        context.withStyledAttributes(
            attrs,
            AttrIds.radioButtonPreference,
            ThemeUtils.getPreferenceStyle(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle)
        ) {
            // Attribute index 1 takes precedence over index 0. If neither is set, the default
            // stays false.
            if (hasValue(1)) {
                value = getBoolean(1, value)
            } else if (hasValue(0)) {
                value = getBoolean(0, value)
            }
        }
        defaultChecked = value
        context.withStyledAttributes(attrs, AttrIds.radioButtonPreference) {
            getDimensionPixelOffset(2, paddingStart)
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        radioButton = holder.findViewById(R.id.radioButton) as RadioButton
        // The stored value wins over the attribute default. defaultChecked is used only when no
        // boolean exists yet for this key.
        radioButton?.isChecked = context.getRegistry().preferences.getBoolean(key, defaultChecked)
        radioButton?.run { applyChoiceIndicator(this) }
        titleView = holder.findViewById(R.id.title) as TextView
        // A disabled row is shown at half opacity (0.5), and an enabled one at full opacity.
        titleView?.alpha = if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        if (!title.isNullOrEmpty()) {
            titleView?.text = title
        }
        summaryView = holder.findViewById(R.id.summary) as TextView
        summaryView?.alpha = if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        summaryView?.run {
            val summary: CharSequence? = this@RadioButtonPreference.summary
            // An empty or null summary hides the view, so the row collapses to the title alone.
            if (summary.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = if (useHtml) {
                    // Compact mode renders the summary's HTML tags with minimal spacing between
                    // block elements.
                    Html.fromHtml(summary.toString(), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    summary
                }
                visibility = View.VISIBLE
            }
        }
        // The click listener is set again on each bind, replacing any listener assigned earlier.
        onPreferenceClickListener = PreferenceClickCallback(this, 9)
    }

    companion object {
        const val DISABLED_ALPHA = 0.5f
        const val ENABLED_ALPHA = 1.0f
    }
}
