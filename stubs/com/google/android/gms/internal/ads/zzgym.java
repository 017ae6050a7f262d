// Stand-in for a play-services-ads internal (minified; play-services-ads is not served):
// com.google.android.gms.internal.ads.zzgym, only zzD, which here hands its int back unchanged.
package com.google.android.gms.internal.ads;

public class zzgym {
    zzgym() {
    }

    public static int zzD(int value) {
        return value;
    }
}
