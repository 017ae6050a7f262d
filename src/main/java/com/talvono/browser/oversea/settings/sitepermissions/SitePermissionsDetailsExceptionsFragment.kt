/*
 * Builds its whole view in code: the origin as a heading, a feature list that is rebuilt from
 * storage on every resume, and a clear button. The origin comes from the arguments under
 * KEY_ORIGIN, which SitePermissionsExceptionsFragment sets. Tapping a row pushes the per-feature
 * fragment into the same container; coming back triggers onResume, which reloads the statuses so
 * the row shows the new choice.
 */
package com.talvono.browser.oversea.settings.sitepermissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.settings.PhoneFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.permission.SitePermissions

/**
 * One site's permissions: each phone feature with the site's status; tapping one opens it to
 * change. The clear button deletes the site's permissions.
 */
class SitePermissionsDetailsExceptionsFragment : Fragment() {
    /**
     * This is read from the arguments on each access, and the double bang throws if KEY_ORIGIN was
     * never set.
     */
    private val origin: String get() = requireArguments().getString(KEY_ORIGIN)!!
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = origin })
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        root.addView(Button(context).apply {
            setText(R.string.clear_site_permission)
            setOnClickListener {
                // Storage is changed only after the user confirms in the dialog.
                ConfirmDialog.Launcher.show2(context, R.string.confirm_clear_site_permission) { clearSitePermissions() }
            }
        })
        return root
    }

    override fun onResume() {
        super.onResume()
        val storage = requireComponents.core.permissionStorage
        // The scope is tied to the view, so the load is cancelled if the view is destroyed before
        // storage answers.
        viewLifecycleOwner.lifecycleScope.launch {
            // A site with no stored entry is shown through a fresh SitePermissions for the origin,
            // so every feature still gets a row.
            val sitePermissions = withContext(Dispatchers.IO) { storage.findSitePermissionsBy(origin) } ?: SitePermissions(origin = origin)
            // The list is cleared first because onResume runs on every return, and without this
            // the rows would be added twice.
            list.removeAllViews()
            FEATURES.forEach { feature ->
                list.addView(TextView(requireContext()).apply {
                    text = feature.name + ": " + feature.getStatus(sitePermissions).name
                    setOnClickListener { openFeature(feature) }
                })
            }
        }
    }

    /** Deletes this site's permissions and goes back. */
    fun clearSitePermissions() {
        // This runs on IO in the fragment's scope, not the view's. Popping the back stack must
        // switch to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val storage = requireComponents.core.permissionStorage
            // When nothing is stored for the site, nothing is removed, but the screen is still
            // popped.
            storage.findSitePermissionsBy(origin)?.let { storage.remove(it) }
            withContext(Dispatchers.Main) { parentFragmentManager.popBackStack() }
        }
    }

    private fun openFeature(feature: PhoneFeature) {
        val fragment = SitePermissionsManageExceptionsPhoneFeatureFragment().apply {
            arguments = SitePermissionsManageExceptionsPhoneFeatureFragment.Args(feature, origin).toBundle()
        }
        // The fragment replaces the container holding this view, found through the parent's id.
        // Adding it to the back stack lets back return here.
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        const val KEY_ORIGIN = "origin"
        /**
         * The rows appear in the order of this list.
         */
        private val FEATURES = listOf(
            PhoneFeature.CAMERA, PhoneFeature.LOCATION, PhoneFeature.MICROPHONE, PhoneFeature.NOTIFICATION,
            PhoneFeature.AUTOPLAY, PhoneFeature.PERSISTENT_STORAGE, PhoneFeature.MEDIA_KEY_SYSTEM_ACCESS,
        )
    }
}
