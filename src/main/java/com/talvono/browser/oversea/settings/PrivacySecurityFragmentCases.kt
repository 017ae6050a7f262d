package com.talvono.browser.oversea.settings

import android.app.ActivityManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import app.consent.ConsentManager
import app.consent.PrivacyOptionsDismissListener
import app.dialogs.ConfirmDialog
import com.google.android.ump.UserMessagingPlatform
import com.talvono.browser.oversea.R

/*
 * The privacy screen's two click cases, called as lambdas because their merged classes
 * (SurfaceRecreationTask's preference case with DelegatingFactory case 14 and ShortcutCallback
 * case 6; MultiCallbackDispatcher's preference case) can't build yet.
 */

/** Manage cookie: a confirm dialog with a 10-second countdown whose callback wipes the app's data. */
internal fun manageCookieClick(preference: Preference, fragment: PrivacySecurityFragment) =
    Preference.OnPreferenceClickListener {
        val clearData = {
            // Nothing happens once the fragment is detached, because requireContext would throw.
            if (fragment.isAdded) {
                // clearApplicationUserData wipes all data of the app, and the system then kills
                // the process.
                ContextCompat.getSystemService(fragment.requireContext(), ActivityManager::class.java)
                    ?.clearApplicationUserData()
            }
        }
        ConfirmDialog(preference.context).showIfAlive {
            setDetailText(R.string.manage_cookie_confirm_tip)
            setHeadingText(R.string.manage_cookie_confirm_title)
            setConfirmText(R.string.bookmark_delete)
            tickTextRes = R.string.manage_cookie_confirm_countdown
            // The confirm button is held back by a 10-second countdown.
            countdownSeconds = 10
            onConfirm = clearData
        }
        true
    }

/** Privacy options form: shown through the consent SDK; without a consent manager nothing happens. */
internal fun privacyOptionsClick(fragment: PrivacySecurityFragment) =
    Preference.OnPreferenceClickListener {
        val consentInfo = ConsentManager.instance
        if (consentInfo != null) {
            val activity = fragment.requireActivity()
            Log.e("ConsentInfo", "isPrivacySettingsButtonEnabled:" + consentInfo.isPrivacyOptionsRequired(activity))
            // The dismiss listener gets the same manager and activity that were used to show the form.
            UserMessagingPlatform.showPrivacyOptionsForm(activity, PrivacyOptionsDismissListener(consentInfo, activity))
        }
        true
    }
