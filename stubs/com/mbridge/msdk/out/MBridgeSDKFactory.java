// Stand-in for the Mintegral (MBridge) SDK (not served here): com.mbridge.msdk.out.MBridgeSDKFactory. The SDK
// object it hands out keeps the consent status it is given; nothing reads it here.
package com.mbridge.msdk.out;

import android.content.Context;
import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK() {
        private int consentStatus;

        @Override
        public void setConsentStatus(Context context, int status) {
            consentStatus = status;
        }
    };

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
