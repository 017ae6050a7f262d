// Stand-in for the Vungle SDK (not served here): com.vungle.ads.internal.executor.VungleThreadPoolExecutor,
// named only as a type by the app.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
    VungleThreadPoolExecutor() {
    }
}
