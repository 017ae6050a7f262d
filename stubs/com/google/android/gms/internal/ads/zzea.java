// Stand-in for a play-services-ads internal (minified; play-services-ads is not served):
// com.google.android.gms.internal.ads.zzea, only zzf (a log line), which here goes to android.util.Log.
package com.google.android.gms.internal.ads;

public class zzea {
    zzea() {
    }

    public static void zzf(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
