// Stand-in for play-services-ads (not served here): com.google.android.gms.ads.LoadAdError, the error that
// every load callback of these stand-ins receives (no network).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
