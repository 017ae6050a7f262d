/*
 * Builds or returns one of twelve values, selected by the integer given at construction, for
 * callers that take a no-argument Function0. The only state it keeps is that selector. Cases 0, 1,
 * 2 and 4 build a new object on every call, while others return shared constants such as Unit or
 * Boolean.TRUE. Results come back as Object, so the caller must cast to the type of its branch.
 */
package app.providers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import com.talvono.browser.oversea.library.downloads.DownloadFragmentState;
import com.talvono.browser.oversea.library.downloads.DownloadFragmentStore;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import mozilla.telemetry.glean.GleanMetrics.GleanError;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.internal.UniffiLib;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

import kotlinx.coroutines.Dispatchers;

import app.support3.AppPreferences;

/**
 * Supplies a value on demand that needs no receiver; {@code which} selects it.
 */
public final class DefaultProvider implements Function0 {
    /**
     * 0 to 10 pick a specific value; any other number ends in the default branch, which returns
     * Boolean.TRUE.
     */
    public final int which;

    public DefaultProvider(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                {
                    // A new OkHttpClient is made on each call and wrapped into coil's network
                    // client, so clients are not shared between calls.
                    OkHttpClient client = new OkHttpClient();
                    return coil3.network.okhttp.OkHttpNetworkFetcher.asNetworkClient(client);
                }
            case 1:
                // The store starts with no items, Normal mode, an empty set and false.
                return new DownloadFragmentStore(new DownloadFragmentState(EmptyList.INSTANCE, DownloadFragmentState.Mode.Normal.INSTANCE, EmptySet.INSTANCE, false));
            case 2:
                // A millisecond timing metric with category places_manager and name
                // run_maintenance_chk_pnt_time. It is sent in the metrics ping, has ping lifetime,
                // and is not disabled.
                return new TimingDistributionMetricType(new CommonMetricData("places_manager",
                        "run_maintenance_chk_pnt_time", java.util.Collections.singletonList("metrics"), Lifetime.PING, false, null, 32, null),
                        TimeUnit.MILLISECOND);
            case 3:
                // Cases 3 and 5 do no work and both return Unit.
                return Unit.INSTANCE;
            case 4:
                {
                    kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
                    // Each call creates a new coroutine scope that runs on the IO dispatcher.
                    return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Boolean.TRUE;
            case 7:
                return GleanError.a();
            case 8:
                return GleanInternalMetrics.k();
            case 9:
                return GleanUpload.e();
            case 10:
                return UniffiLib.Companion.b();
            default:
                {
                    AppPreferences.Companion companion = AppPreferences.Companion;
                    // Gives the same Boolean.TRUE as case 6 for every unmatched selector.
                    return Boolean.TRUE;
                }
        }
    }
}
