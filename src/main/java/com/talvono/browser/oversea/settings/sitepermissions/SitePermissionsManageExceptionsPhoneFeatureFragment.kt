/*
 * Lets the user set one site's choice for one phone feature, with both read from the arguments as
 * Args. onCreateView builds either an empty radio group for autoplay, filled later by resetStatus,
 * or fixed allow and block buttons for any other feature. onViewCreated then loads the site's
 * entry and checks the matching button. Every choice goes through save, which updates
 * sitePermissions in memory before storing it on IO, so each later choice builds on the newest
 * entry. Which lateinit views exist depends on the feature, so the autoplay and non-autoplay paths
 * must never touch each other's views.
 */
package com.talvono.browser.oversea.settings.sitepermissions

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
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import app.permissions.PermissionOption
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.settings.PhoneFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.permission.SitePermissions

/**
 * One site's choice for one phone feature: allow or block, or for autoplay one of the autoplay
 * options. The clear button puts the site back on the default from the settings.
 */
class SitePermissionsManageExceptionsPhoneFeatureFragment : Fragment() {
    /**
     * The feature is stored by enum name, so valueOf in fromBundle throws for an unknown name, and
     * either missing key throws on the double bang.
     */
    class Args(@JvmField val feature: PhoneFeature, @JvmField val origin: String) {
        fun toBundle() = bundleOf(KEY_FEATURE to feature.name, KEY_ORIGIN to origin)

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle) = Args(PhoneFeature.valueOf(bundle.getString(KEY_FEATURE)!!), bundle.getString(KEY_ORIGIN)!!)
        }
    }

    /**
     * Being lazy, the arguments are parsed once, on first use in onCreateView.
     */
    val featureArgs: Args by lazy { Args.fromBundle(requireArguments()) }

    /**
     * These are set only for features other than autoplay; for autoplay they stay uninitialised.
     */
    lateinit var radioAllow: RadioButton
    lateinit var radioBlock: RadioButton
    private lateinit var optionGroup: RadioGroup
    /**
     * This maps each autoplay radio's generated id to its option and is rebuilt whenever
     * resetStatus runs.
     */
    private val options = mutableMapOf<Int, PermissionOption>()

    /** The site's stored permissions; a new entry for the origin until the storage answers. */
    var sitePermissions: SitePermissions? = null

    private val storage get() = requireComponents.core.permissionStorage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (featureArgs.feature == PhoneFeature.AUTOPLAY) {
            optionGroup = RadioGroup(context)
            root.addView(optionGroup)
        } else {
            val group = RadioGroup(context)
            // The ids are generated because RadioGroup needs them to keep only one button checked.
            radioAllow = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.preference_option_phone_feature_allowed) }
            radioBlock = RadioButton(context).apply { id = View.generateViewId(); setText(R.string.preference_option_phone_feature_blocked) }
            // These are click listeners, not check-change listeners, so setting isChecked from
            // code saves nothing.
            radioAllow.setOnClickListener { applyStatus(SitePermissions.Status.ALLOWED) }
            radioBlock.setOnClickListener { applyStatus(SitePermissions.Status.BLOCKED) }
            group.addView(radioAllow)
            group.addView(radioBlock)
            root.addView(group)
        }
        root.addView(Button(context).apply {
            setText(R.string.clear_site_permission)
            setOnClickListener {
                ConfirmDialog.Launcher.show2(context, R.string.confirm_clear_site_permission) { reset() }
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope is the view's, so a view destroyed before storage answers drops the result.
        viewLifecycleOwner.lifecycleScope.launch {
            val stored = withContext(Dispatchers.IO) { storage.findSitePermissionsBy(featureArgs.origin) }
            // Until this line sitePermissions is null, and applyStatus and applyOption fall back
            // to a fresh entry for the origin.
            sitePermissions = stored ?: SitePermissions(origin = featureArgs.origin)
            if (featureArgs.feature == PhoneFeature.AUTOPLAY) {
                // The non-null entry is passed, so the stored autoplay values decide which option
                // is checked.
                resetStatus(sitePermissions)
            } else {
                val status = featureArgs.feature.getStatus(sitePermissions!!)
                updateRadio(radioAllow, status)
                updateRadio(radioBlock, status)
            }
        }
    }

    /** Checks [radio] when it stands for [status]. */
    fun updateRadio(radio: RadioButton, status: SitePermissions.Status) {
        // Identity checks tell the two buttons apart. A status that is neither ALLOWED nor BLOCKED
        // leaves both unchecked.
        radio.isChecked = (radio === radioAllow && status == SitePermissions.Status.ALLOWED) ||
            (radio === radioBlock && status == SitePermissions.Status.BLOCKED)
    }

    /** Saves [status] as the site's choice for the feature. */
    fun applyStatus(status: SitePermissions.Status) {
        val current = sitePermissions ?: SitePermissions(origin = featureArgs.origin)
        // The new entry is built from the in-memory one, not from a fresh storage read, which
        // might not yet hold a save still running on IO.
        save(featureArgs.feature.withStatus(current, status))
    }

    /** Saves the autoplay choice of [option] for the site. */
    fun applyOption(option: PermissionOption) {
        val current = sitePermissions ?: SitePermissions(origin = featureArgs.origin)
        // copy keeps every field except the two autoplay values, so the site's other feature
        // choices survive.
        save(current.copy(autoplayAudible = option.autoplayAudible, autoplayInaudible = option.autoplayInaudible))
    }

    /**
     * Lists the autoplay options and checks the one that [permissions] hold; with null, the one
     * the settings' rules hold.
     */
    fun resetStatus(permissions: SitePermissions?) {
        val context = requireContext()
        val rules = ContextStringHelper.getRegistry(context).getRules()
        // The group and map are cleared first because reset calls this again, and without that a
        // second set of buttons would be added.
        optionGroup.removeAllViews()
        options.clear()
        listOf(
            PermissionOption.Allow(context.getString(R.string.preference_option_phone_feature_allowed), rules, permissions),
            PermissionOption.Block(context.getString(R.string.preference_option_phone_feature_blocked), rules, permissions),
            PermissionOption.Ask(context.getString(R.string.preference_option_phone_feature_ask_to_allow), rules, permissions),
        ).forEach { option ->
            val radio = RadioButton(context).apply { text = option.label; id = View.generateViewId() }
            options[radio.id] = option
            optionGroup.addView(radio)
            radio.isChecked = option.matches()
            radio.setOnClickListener { applyOption(option) }
        }
    }

    /** Puts the site back on the feature's default from the settings. */
    private fun reset() {
        // The confirm dialog's callback can arrive after the fragment has been detached.
        if (!isAdded) return
        val feature = featureArgs.feature
        if (feature != PhoneFeature.AUTOPLAY) {
            // The default status is looked up without the site's entry and then saved as the
            // site's choice; the entry is not removed.
            val status = feature.resolveStatus(null, ContextStringHelper.getRegistry(requireContext()))
            applyStatus(status)
            radioAllow.isChecked = false
            radioBlock.isChecked = false
            updateRadio(radioAllow, status)
            updateRadio(radioBlock, status)
        } else {
            resetStatus(null)
            // After rebuilding with null, the first option that matches the settings' rules is
            // saved as the site's choice. If none matches, nothing is saved.
            options.values.firstOrNull { it.matches() }?.let { applyOption(it) }
        }
    }

    private fun save(updated: SitePermissions) {
        // The in-memory value is updated before the write starts, so a quick second choice builds
        // on this one.
        sitePermissions = updated
        val storage = storage
        // The write uses the fragment's scope, not the view's, so it is not cancelled when the
        // view is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { storage.save(updated) }
    }

    companion object {
        const val KEY_FEATURE = "feature"
        const val KEY_ORIGIN = "origin"
    }
}
