/*
 * Builds the screen for one phone feature's site-permission default in code, with no layout file:
 * a vertical LinearLayout holding a RadioGroup and, if needed, a settings button. Autoplay keeps
 * its own four-way choice as an int preference, and updateOption turns that choice into the two
 * autoplay actions. Every other feature shows three actions, read and written through the
 * GleanMetricsRegistry. Nothing is saved when the screen closes, because each click stores its
 * choice at once.
 */
package com.talvono.browser.oversea.settings.sitepermissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.support3.GleanMetricsRegistry
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.settings.PhoneFeature
import mozilla.components.feature.sitepermissions.SitePermissionsRules

/**
 * The default for one phone feature on every site: ask, block or allow; for autoplay one of the
 * autoplay options. When Android has not granted the feature, a button opens the app's system
 * settings.
 */
class SitePermissionsManagePhoneFeatureFragment : Fragment() {
    /**
     * Carries the feature through the fragment's arguments by its enum name. fromBundle throws if
     * the key is missing (through !!) or if the name matches no PhoneFeature (through valueOf).
     */
    class Args(@JvmField val phoneFeature: PhoneFeature) {
        fun toBundle() = bundleOf(KEY_PHONE_FEATURE to phoneFeature.name)

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle) = Args(PhoneFeature.valueOf(bundle.getString(KEY_PHONE_FEATURE)!!))
        }
    }

    /**
     * Lazy, so requireArguments runs on first use in onCreateView, after the arguments are set,
     * and runs only once per instance.
     */
    val args: Args by lazy { Args.fromBundle(requireArguments()) }

    /**
     * A getter, so the registry is looked up again on each read; requireContext throws while the
     * fragment is detached.
     */
    val settings: GleanMetricsRegistry get() = ContextStringHelper.getRegistry(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val group = RadioGroup(context)
        if (args.phoneFeature == PhoneFeature.AUTOPLAY) {
            // With nothing stored yet, AUTOPLAY_BLOCK_AUDIBLE (1) is used, so the second button
            // starts checked.
            val current = settings.preferences.getInt(KEY_AUTOPLAY_USER_SETTING, AUTOPLAY_BLOCK_AUDIBLE)
            // The label's index is the value stored on click. For example, index 2 stores
            // AUTOPLAY_ALLOW_ON_WIFI, so AUTOPLAY_LABELS must stay in the order of the constants 0
            // to 3.
            AUTOPLAY_LABELS.forEachIndexed { value, label ->
                group.addView(RadioButton(context).apply {
                    // RadioGroup keeps only one button checked among children that have ids, so
                    // each button gets its own id.
                    id = View.generateViewId()
                    setText(label)
                    isChecked = value == current
                    setOnClickListener { updateOption(value) }
                })
            }
        } else {
            // A button starts checked only if its action equals this value; any other value leaves
            // all three unchecked.
            val current = args.phoneFeature.getAction(settings)
            listOf(
                SitePermissionsRules.Action.ASK_TO_ALLOW to R.string.preference_option_phone_feature_ask_to_allow,
                SitePermissionsRules.Action.BLOCKED to R.string.preference_option_phone_feature_blocked,
                SitePermissionsRules.Action.ALLOWED to R.string.preference_option_phone_feature_allowed,
            ).forEach { (action, label) ->
                group.addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    setText(label)
                    isChecked = action == current
                    setOnClickListener { settings.setPermission(args.phoneFeature, action) }
                })
            }
        }
        root.addView(group)
        // The permission is checked only when the view is built, so the button stays until the
        // view is made again.
        if (!args.phoneFeature.isAndroidPermissionGranted(context)) {
            root.addView(Button(context).apply {
                setText(R.string.phone_feature_go_to_settings)
                setOnClickListener {
                    // This string is the Settings.ACTION_APPLICATION_DETAILS_SETTINGS action. The
                    // "package" URI below points it at this app's own details page.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    startActivity(intent)
                }
            })
        }
        return root
    }

    /**
     * Stores the autoplay choice [value] (0 allow all, 1 block audible, 2 allow on Wi-Fi only,
     * 3 block all) and the autoplay actions it stands for. On Wi-Fi only, both start allowed and
     * the Wi-Fi observer switches them with the connection.
     */
    fun updateOption(value: Int) {
        // Reads the registry once, so the preference write and both permission writes go to the
        // same object.
        val settings = settings
        settings.preferences.edit().putInt(KEY_AUTOPLAY_USER_SETTING, value).apply()
        // For example, 1 gives audible BLOCKED and inaudible ALLOWED, while 3 gives both BLOCKED.
        // 0, 2 and any other int give both ALLOWED.
        val (audible, inaudible) = when (value) {
            AUTOPLAY_BLOCK_AUDIBLE -> SitePermissionsRules.Action.BLOCKED to SitePermissionsRules.Action.ALLOWED
            AUTOPLAY_BLOCK_ALL -> SitePermissionsRules.Action.BLOCKED to SitePermissionsRules.Action.BLOCKED
            else -> SitePermissionsRules.Action.ALLOWED to SitePermissionsRules.Action.ALLOWED
        }
        settings.setPermission(PhoneFeature.AUTOPLAY_AUDIBLE, audible)
        settings.setPermission(PhoneFeature.AUTOPLAY_INAUDIBLE, inaudible)
    }

    companion object {
        const val KEY_PHONE_FEATURE = "phoneFeature"
        const val KEY_AUTOPLAY_USER_SETTING = "AUTOPLAY_USER_SETTING"
        const val AUTOPLAY_ALLOW_ALL = 0
        const val AUTOPLAY_BLOCK_AUDIBLE = 1
        const val AUTOPLAY_ALLOW_ON_WIFI = 2
        const val AUTOPLAY_BLOCK_ALL = 3
        /**
         * Indexed by the AUTOPLAY_* values, so their order must match those constants.
         */
        private val AUTOPLAY_LABELS = listOf(
            R.string.autoplay_allow_all,
            R.string.autoplay_block_audible,
            R.string.autoplay_allow_on_wifi,
            R.string.autoplay_block_all,
        )
    }
}
