// Stand-in for the Vungle SDK (not served here): com.vungle.ads.NativeAd, only its minified static
// members a and b (view click handlers).
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    NativeAd() {
    }

    public static void a(NativeAd ad, View view) {
    }

    public static void b(NativeAd ad, View view) {
    }
}
