/*
 * Extension helpers for settings screens: a preference lookup by string-resource key that fails
 * when nothing is found, and a radio button styler.
 */
package app.settings

import android.widget.RadioButton
import androidx.annotation.StringRes
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.appcompat.content.res.AppCompatResources as DrawableUtil
import theme.resolveResourceId

fun <T : Preference> PreferenceFragmentCompat.findRequiredPreference(
    @StringRes resId: Int
): T = requireNotNull(findPreference(getString(resId)))

// Uses the theme's single-choice indicator as the start drawable of the button.
fun RadioButton.applyChoiceIndicator() {
    val drawable = DrawableUtil.getDrawable(
        context,
        resolveResourceId(context.theme, android.R.attr.listChoiceIndicatorSingle),
    )?.also { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
    setCompoundDrawablesRelative(
        /* start = */ drawable,
        /* top = */ null,
        /* end = */ null,
        /* bottom = */ null,
    )
}
