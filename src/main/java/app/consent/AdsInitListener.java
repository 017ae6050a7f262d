/*
 * Runs when mobile ads initialization finishes. It completes the shared AppGlobals.scope with
 * Unit, then walks the status entry of each adapter.
 */
package app.consent;

import kotlin.Unit;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;

import com.talvono.browser.oversea.base.AppGlobals;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Completion is signalled before the adapter loop, so anything waiting on the scope is
        // released even if a later null check throws.
        AppGlobals.scope.complete(Unit.INSTANCE);
        Map<String, AdapterStatus> map = it.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(map, "getAdapterStatusMap(...)");
        for (String str : map.keySet()) {
            AdapterStatus adapterStatus = map.get(str);
            // Throws if the map holds a null status for a listed adapter name.
            Intrinsics.checkNotNull(adapterStatus);
            String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{str, adapterStatus.getDescription(), adapterStatus.getLatency()}, 3));
        }
    }
}
