/*
 * Supplies one value per instance, chosen by the index given at construction. The values include a
 * style config, a Rect, a Moshi-based Retrofit converter, the shared BrowserDataSource, Glean
 * counters for places writes, an MMKV store, a Compose text state and a storage provider. Several
 * cases build a fresh object on every call, while case 3 always returns the one shared data
 * source.
 */
package app.engine;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.graphics.Rect;

import com.squareup.moshi.Moshi;
import androidx.compose.ui.text.input.TextFieldValue;

import app.components.SessionFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import app.storage.StorageProvider;
import app.style.StyleConfig;

import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.data.datasource.BrowserDataSource;
import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarWrapper;
import com.talvono.browser.oversea.view.TextProgressBar;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.components.browser.menu.view.MenuButton;
import mozilla.telemetry.glean.GleanMetrics.GleanClientAnnotation;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.CounterMetric;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.LabeledMetricType;

public final class ProviderFactory implements Function0 {

    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // read only to trigger class initialization
                int i = AwesomeBarWrapper.initTrigger;
                return new StyleConfig();
            case 1:
                int i2 = TextProgressBar.initTrigger;
                return new Rect();
            case 2:
                AtomicBoolean atomicBoolean = AppGlobals.initialized;
                Moshi moshi = AppGlobals.getMoshi();
                // Each call wraps the Moshi instance from AppGlobals in a new Retrofit converter
                // factory.
                return MoshiConverterFactory.create(moshi);
            case 3:
                BrowserDataSource.Companion companion = BrowserDataSource.Companion;
                BrowserDataSource browserDataSource = BrowserDataSource.instance;
                // The first check runs without the lock. Once the instance exists, later calls
                // return it without synchronizing.
                if (browserDataSource == null) {
                    synchronized (companion) {
                        browserDataSource = BrowserDataSource.instance;
                        // The second check runs under the companion's lock, so two threads that
                        // both saw null cannot each store a new instance.
                        if (browserDataSource == null) {
                            browserDataSource = new BrowserDataSource();
                            BrowserDataSource.instance = browserDataSource;
                        }
                    }
                }
                return browserDataSource;
            case 4:
                // Returns only the descriptor of the JSON null serializer, not the serializer
                // itself.
                return kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
            case 5:
                // Counts writes in category places_manager. The count is reported in the metrics
                // ping with ping lifetime.
                return new CounterMetric(new CommonMetricData("places_manager", "write_query_count", java.util.Collections.singletonList("metrics"), Lifetime.PING, false, null, 32, null));
            case 6:
                // Pairs the write count with the write error count, both taken from the
                // PlacesManager metrics object.
                return new mozilla.appservices.places.PlacesManagerCounterMetrics(org.mozilla.appservices.places.GleanMetrics.PlacesManager.INSTANCE.getWriteQueryCount(), org.mozilla.appservices.places.GleanMetrics.PlacesManager.INSTANCE.getWriteQueryErrorCount());
            case 7:
                // Opens the MMKV store identified by config_preferences.
                return MMKV.mmkvWithID("config_preferences");
            case 8:
                return new SessionFactory();
            case 9:
                // Cases 9, 10 and 13 produce Unit. Case 13 also reads MenuButton.q and discards
                // the value.
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                // Each call returns a new, empty, mutable list.
                return new ArrayList<>();
            case 12:
                return Boolean.TRUE;
            case 13:
                int i3 = MenuButton.q;
                return Unit.INSTANCE;
            case 14:
                return GleanClientAnnotation.a();
            case 15:
                return GleanInternalMetrics.a();
            case 16:
                return GleanInternalMetrics.p();
            case 17:
                return GleanUpload.g();
            case 18:
                // Holds an empty TextFieldValue. Structural equality means that writing an equal
                // value does not count as a change.
                return SnapshotStateKt.mutableStateOf(EmptyTextFieldValue.create(), SnapshotStateKt.structuralEqualityPolicy());
            default:
                // Any index outside 0 to 18, negatives included, builds a new StorageProvider.
                return new StorageProvider();
        }
    }
}
