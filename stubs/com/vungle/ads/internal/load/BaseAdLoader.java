// Stand-in for the Vungle SDK (not served here): com.vungle.ads.internal.load.BaseAdLoader, only its
// minified static member a.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads.internal.load;

public abstract class BaseAdLoader {
    BaseAdLoader() {
    }

    public static void a(BaseAdLoader loader) {
    }
}
