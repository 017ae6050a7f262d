package app.settings

import app.support3.AppPreferences

/** The privacy screen's personalized-service switch, stored in [AppPreferences.personalizedService]. */
fun AppPreferences.setPrivacyEnabled(enabled: Boolean) {
    personalizedService = enabled
}

/** The privacy screen's personalized-advertising switch, stored in [AppPreferences.personalizedAdvertising]. */
fun AppPreferences.setTrackingEnabled(enabled: Boolean) {
    personalizedAdvertising = enabled
}
