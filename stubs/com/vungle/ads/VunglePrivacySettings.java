// Stand-in for the Vungle SDK (not served here): com.vungle.ads.VunglePrivacySettings. It keeps
// what the app sets; nothing reads it here.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;
    private static Boolean ccpaConsent;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprConsent = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optIn) {
        ccpaConsent = optIn;
    }
}
