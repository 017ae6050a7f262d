// Stand-in for the Mintegral (MBridge) SDK (not served here): com.mbridge.msdk.MBridgeSDK, the SDK object
// that MBridgeSDKFactory hands out, with only the member the consent code calls.
package com.mbridge.msdk;

import android.content.Context;

public interface MBridgeSDK {
    void setConsentStatus(Context context, int status);
}
