// Stand-in for the Vungle SDK (not served here): com.vungle.ads.AnalyticsClient, only its minified
// static member a.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void a(VungleThreadPoolExecutor executor) {
    }
}
