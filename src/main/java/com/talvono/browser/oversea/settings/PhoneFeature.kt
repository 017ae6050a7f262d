/*
 * Links each feature a site can request to the Android permissions it needs and to a stored
 * default action under preferenceKey. getAction reads that action, resolveStatus prefers a site's
 * own status, and rulesFrom gathers every feature's action into SitePermissionsRules. getStatus
 * and withStatus read and write the matching SitePermissions field. For the autoplay features they
 * convert between autoplay statuses and plain statuses.
 */
package com.talvono.browser.oversea.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.support3.GleanMetricsRegistry
import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.feature.sitepermissions.SitePermissionsRules

/**
 * A device feature a site can ask for. Its default action is kept in the settings; a site's own
 * choice is kept in its [SitePermissions].
 */
enum class PhoneFeature(val androidPermissions: Array<String>) {
    CAMERA(arrayOf(Manifest.permission.CAMERA)),
    LOCATION(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    MICROPHONE(arrayOf(Manifest.permission.RECORD_AUDIO)),
    /**
     * Features with no Android permission always pass isAndroidPermissionGranted, because all over
     * an empty array is true.
     */
    NOTIFICATION(emptyArray()),
    AUTOPLAY(emptyArray()),
    AUTOPLAY_AUDIBLE(emptyArray()),
    AUTOPLAY_INAUDIBLE(emptyArray()),
    PERSISTENT_STORAGE(emptyArray()),
    MEDIA_KEY_SYSTEM_ACCESS(emptyArray());

    /**
     * CAMERA gives the key "pref_key_phone_feature_camera".
     */
    val preferenceKey: String get() = "pref_key_phone_feature_" + name.lowercase()

    /** Whether Android has granted the app every permission this feature needs. */
    fun isAndroidPermissionGranted(context: Context): Boolean =
        androidPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The stored action, or the rules' default (autoplay with sound blocked, without sound allowed). */
    fun getAction(settings: GleanMetricsRegistry): SitePermissionsRules.Action =
        settings.preferences.getString(preferenceKey, null)?.let { SitePermissionsRules.Action.valueOf(it) } ?: when (this) {
            // These defaults apply only when nothing is stored; a stored string that is not an
            // Action name makes valueOf throw instead of falling back.
            AUTOPLAY, AUTOPLAY_AUDIBLE -> SitePermissionsRules.Action.BLOCKED
            AUTOPLAY_INAUDIBLE -> SitePermissionsRules.Action.ALLOWED
            else -> SitePermissionsRules.Action.ASK_TO_ALLOW
        }

    /** The site's status for this feature, or the default from the settings when there is no site. */
    fun resolveStatus(sitePermissions: SitePermissions?, settings: GleanMetricsRegistry): SitePermissions.Status =
        sitePermissions?.let { getStatus(it) } ?: getAction(settings).toStatus()

    /**
     * AUTOPLAY reports the audible setting, and both autoplay fields are converted from autoplay
     * statuses to plain ones.
     */
    fun getStatus(sitePermissions: SitePermissions): SitePermissions.Status = when (this) {
        CAMERA -> sitePermissions.camera
        LOCATION -> sitePermissions.location
        MICROPHONE -> sitePermissions.microphone
        NOTIFICATION -> sitePermissions.notification
        AUTOPLAY, AUTOPLAY_AUDIBLE -> sitePermissions.autoplayAudible.toStatus()
        AUTOPLAY_INAUDIBLE -> sitePermissions.autoplayInaudible.toStatus()
        PERSISTENT_STORAGE -> sitePermissions.localStorage
        MEDIA_KEY_SYSTEM_ACCESS -> sitePermissions.mediaKeySystemAccess
    }

    /**
     * SitePermissions is left unchanged: a copy with only this feature's field replaced is
     * returned.
     */
    fun withStatus(sitePermissions: SitePermissions, status: SitePermissions.Status): SitePermissions = when (this) {
        CAMERA -> sitePermissions.copy(camera = status)
        LOCATION -> sitePermissions.copy(location = status)
        MICROPHONE -> sitePermissions.copy(microphone = status)
        NOTIFICATION -> sitePermissions.copy(notification = status)
        // AUTOPLAY covers both kinds, so it sets the audible and inaudible fields to the same
        // status.
        AUTOPLAY -> sitePermissions.copy(autoplayAudible = status.toAutoplayStatus(), autoplayInaudible = status.toAutoplayStatus())
        AUTOPLAY_AUDIBLE -> sitePermissions.copy(autoplayAudible = status.toAutoplayStatus())
        AUTOPLAY_INAUDIBLE -> sitePermissions.copy(autoplayInaudible = status.toAutoplayStatus())
        PERSISTENT_STORAGE -> sitePermissions.copy(localStorage = status)
        MEDIA_KEY_SYSTEM_ACCESS -> sitePermissions.copy(mediaKeySystemAccess = status)
    }

    companion object {
        /** The rules built from the action stored for each feature. */
        fun rulesFrom(settings: GleanMetricsRegistry): SitePermissionsRules {
            // Autoplay rules allow only ALLOWED; any other stored action, ASK_TO_ALLOW included,
            // becomes BLOCKED.
            fun autoplay(feature: PhoneFeature) = if (feature.getAction(settings) == SitePermissionsRules.Action.ALLOWED) {
                SitePermissionsRules.AutoplayAction.ALLOWED
            } else {
                SitePermissionsRules.AutoplayAction.BLOCKED
            }
            // The rules use AUTOPLAY_AUDIBLE and AUTOPLAY_INAUDIBLE, so an action stored under
            // AUTOPLAY's own key does not reach them.
            return SitePermissionsRules(
                camera = CAMERA.getAction(settings),
                location = LOCATION.getAction(settings),
                notification = NOTIFICATION.getAction(settings),
                microphone = MICROPHONE.getAction(settings),
                autoplayAudible = autoplay(AUTOPLAY_AUDIBLE),
                autoplayInaudible = autoplay(AUTOPLAY_INAUDIBLE),
                persistentStorage = PERSISTENT_STORAGE.getAction(settings),
                mediaKeySystemAccess = MEDIA_KEY_SYSTEM_ACCESS.getAction(settings),
            )
        }
    }
}
