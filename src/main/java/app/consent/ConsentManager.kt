/*
 * Connects the UMP consent flow to the ad SDKs. requestConsentInfoUpdate asks UMP for fresh
 * consent data, hands the result to ConsentUpdateListener, and starts ads at once if consent
 * already allows it. initializeMobileAds acts only on the first call that flips the shared
 * AppGlobals.initialized flag. It pushes TCF consent from the default SharedPreferences into each
 * vendor SDK before MobileAds.initialize.
 */
package app.consent

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.ads2.PlacementIds
import com.applovin.sdk.AppLovinPrivacySettings
import com.talvono.browser.oversea.BrowserOverseaApplication
import com.talvono.browser.oversea.base.AppGlobals
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.iabtcf.decoder.DecoderOption
import com.iabtcf.decoder.TCString
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings

class ConsentManager(application: BrowserOverseaApplication) {
    @JvmField
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(application)

    /**
     * True only for REQUIRED; NOT_REQUIRED and UNKNOWN give false.
     */
    fun isPrivacyOptionsRequired(activity: FragmentActivity): Boolean {
        val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
        val status = consentInfo.privacyOptionsRequirementStatus
        return status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun requestConsentInfoUpdate(activity: FragmentActivity, canShowAds: Boolean) {
        Log.e("ConsentInfo", "requestConsentInfoUpdate")
        val debugSettings =
            ConsentDebugSettings.Builder(activity).build()

        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()

        // The failure listener is empty, so a failed update leaves only the check below.
        consentInformation.requestConsentInfoUpdate(activity,
            params, ConsentUpdateListener(this, activity, canShowAds), { })

        // Runs right after sending the request, not in its callback, so it sees consent already
        // stored from earlier.
        if (consentInformation.canRequestAds()) {
            initializeMobileAds(activity.application)
        }
    }

    companion object {
        /** The process's consent manager: the application sets it in onCreate; null before. */
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun initializeMobileAds(application: Application) {
            Log.e("ConsentInfo", "initializeMobileAdsSdk")
            // getAndSet returns the old value: only the first caller sees false and goes on, and
            // later calls return here.
            if (AppGlobals.initialized.getAndSet(true)) return

            applyVendorConsents(application)

            MobileAds.initialize(application, AdsInitListener())
        }

        @JvmStatic
        fun applyVendorConsents(application: Application) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(AppGlobals.applicationContext)
            // A missing key reads as -1; anything but 1 returns before any SDK setting is changed.
            if (prefs.getInt("IABTCF_gdprApplies", -1) != 1) return
            var vendorConsents: Map<Int, Boolean> = emptyMap()
            // A missing or blank TC string leaves the map empty, so every primary id counts as
            // refused.
            prefs.getString("IABTCF_TCString", null)?.takeIf { it.isNotBlank() }?.let { tcString ->
                val decoder = TCString.decode(tcString, DecoderOption.LAZY)
                vendorConsents = PlacementIds.primaryIds.associateWith { decoder.vendorConsent.contains(it) }
            }
            // For example, "2~5.7" yields "5" and "7", so id 7 maps true and id 9 false; a string
            // with no "~" gives false for all. With +=, a secondary entry replaces a primary one
            // for the same id.
            vendorConsents += PlacementIds.secondaryIds.associateWith { id ->
                // Additional consent string: "<version>~<id>.<id>..."
                val additionalConsent = prefs.getString("IABTCF_AddtlConsent", null)
                val consentIds = additionalConsent?.takeIf { it.isNotBlank() }
                    ?.split("~")?.getOrNull(1)?.split(".")
                consentIds != null && consentIds.contains(id.toString())
            }

            // Ids in neither list default to false; Vungle gets one flag for both GDPR and CCPA.
            val vungleAgree = vendorConsents.getOrDefault(667, false) || vendorConsents.getOrDefault(1423, false)
            Log.e("ConsentInfo", "setVungleConsent:$vungleAgree")
            VunglePrivacySettings.setGDPRStatus(vungleAgree, null)
            VunglePrivacySettings.setCCPAStatus(vungleAgree)

            val mintegralAgree = vendorConsents.getOrDefault(867, false)
            Log.e("ConsentInfo", "setMintegralConsent:$mintegralAgree")
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application, if (mintegralAgree) 1 else 0)

            val applovinAgree = vendorConsents.getOrDefault(1301, false)
            Log.e("ConsentInfo", "setApplovinConsent:$applovinAgree")
            AppLovinPrivacySettings.setHasUserConsent(applovinAgree, application)

            val metaAgree = vendorConsents.getOrDefault(89, false)
            Log.e("ConsentInfo", "setMetaConsent:$metaAgree")
            // Without consent, Meta gets "LDU" with both numeric arguments 0; with it, an empty
            // options array.
            if (metaAgree) {
                AdSettings.setDataProcessingOptions(emptyArray())
            } else {
                AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
            }
        }
    }
}
