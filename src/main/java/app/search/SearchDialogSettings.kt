package app.search

import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.search.shouldShowSearchSuggestionsInPrivate
import com.talvono.browser.oversea.search.showSearchShortcutsSetting
import mozilla.components.support.ktx.android.content.booleanPreference

/**
 * The search dialog controller's switches: the engine shortcut picker (shown unless turned off,
 * when shortcuts are on; the shortcut switch is the search settings' one) and the one-time prompt
 * that offers engine suggestions in private mode.
 */
val GleanMetricsRegistry.shouldShowSearchShortcuts: Boolean get() = showSearchShortcutsSetting
var GleanMetricsRegistry.shortcutPickerDisabled by booleanPreference("pref_key_shortcut_picker_disabled", false)
var GleanMetricsRegistry.privateSuggestionsPromptFinished by booleanPreference("pref_key_private_suggestions_prompt_finished", false)

fun GleanMetricsRegistry.isShortcutPickerDisabled(): Boolean = shortcutPickerDisabled

fun GleanMetricsRegistry.shouldShowSearchSuggestionsInPrivate(): Boolean = shouldShowSearchSuggestionsInPrivate
