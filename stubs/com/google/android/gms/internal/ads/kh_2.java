// Stand-in for a play-services-ads internal (minified; play-services-ads is not served):
// com.google.android.gms.internal.ads.kh_2, only r, which the app's toolbar url action hands its
// toolbar. No ad SDK runs here, so it has nothing to act on and does nothing.
package com.google.android.gms.internal.ads;

public class kh_2 {
    kh_2() {
    }

    public static void r(Object target) {
    }
}
