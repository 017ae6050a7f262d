/*
 * Implements a zero-argument Kotlin function that produces one object, chosen by the kind fixed at
 * construction. Most kinds return a new instance each call. Kind 6 instead returns the
 * TaboolaDataSource singleton, and kinds 10 to 12 return objects from the Glean metrics classes.
 * Kind 1 throws every time and never returns a value.
 */
package app.functions;

import app.analytics.EventLoggerImpl;
import app.cache.Cache;
import app.dialogs.ItemAdapter;
import app.search.SearchWrapper;
import com.talvono.browser.oversea.news.data.datasource.TaboolaDataSource;
import com.talvono.browser.oversea.search.browserawesomebar.BrowserAwesomeBarWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mozilla.telemetry.glean.GleanMetrics.GleanError;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetricsDistribution;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.CounterMetric;
import mozilla.telemetry.glean.internal.Lifetime;

public final class InstanceFactory implements Function0 {
    /**
     * Picks what invoke produces; any value outside 0 to 12 gives the camera permission array.
     */
    public final int kind;

    public InstanceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new DefaultHolder(0);
            case 1:
                // Always throws, with a message saying the CompositionLocal LocalLifecycleOwner is
                // not present.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                // Counter named read_query_count in category places_manager, sent in the metrics
                // ping with PING lifetime and not disabled.
                return new CounterMetric(new CommonMetricData("places_manager", "read_query_count", kotlin.collections.CollectionsKt.listOf("metrics"), Lifetime.PING, false, null, 32, null));
            case 3:
                return Unit.INSTANCE;
            case 4:
                return new EventLoggerImpl();
            case 5:
                return Unit.INSTANCE;
            case 6: {
                TaboolaDataSource.Companion companion = TaboolaDataSource.Companion;
                TaboolaDataSource taboolaDataSource = TaboolaDataSource.INSTANCE;
                // Checks INSTANCE once without the lock and again inside it, so threads that race
                // here create at most one TaboolaDataSource and all get the stored instance.
                if (taboolaDataSource == null) {
                    synchronized (companion) {
                        taboolaDataSource = TaboolaDataSource.INSTANCE;
                        if (taboolaDataSource == null) {
                            taboolaDataSource = new TaboolaDataSource();
                            TaboolaDataSource.INSTANCE = taboolaDataSource;
                        }
                    }
                }
                return taboolaDataSource;
            }
            case 7:
                return new Cache();
            case 8:
                return new ItemAdapter();
            case 9: {
                // The value is unused; the read only loads BrowserAwesomeBarWrapper.
                int defaultIndex = BrowserAwesomeBarWrapper.DEFAULT_INDEX;
                return new SearchWrapper(false);
            }
            case 10:
                return GleanError.e();
            case 11:
                return GleanInternalMetrics.c();
            case 12:
                return GleanInternalMetricsDistribution.a();
            default:
                // Returns a new single-entry array holding the camera permission name on each
                // call.
                return new String[]{"android.permission.CAMERA"};
        }
    }
}
