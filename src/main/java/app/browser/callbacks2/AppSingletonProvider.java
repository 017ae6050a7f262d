/*
 * Implements a Kotlin no-argument function whose invoke switches on factoryIndex to build or fetch
 * one unrelated object per index, such as an OkHttp logging interceptor, a lazily created shared
 * AdConfigDataSource, a Retrofit proxy for TaboolaApi, a Glean labeled counter, a Coil fetcher
 * list, an MMKV store, Compose state or a tab DAO. The only state is two final fields set at
 * construction, so an instance keeps running the same branch on every call. The int constructor
 * leaves database null, and only the TabCollectionDatabase_Impl constructor sets it, pairing it
 * with index 13. Some branches return shared objects, others build fresh ones, and case 11 shows a
 * toast as a side effect.
 */
package app.browser.callbacks2;

import app.ads2.ToastHolder;

import app.taboola.TaboolaApi;

import kotlin.Unit;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlin.collections.ArraysKt;

import retrofit2.Retrofit;

import android.widget.Toast;

import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.ReleaseChannel;
import com.talvono.browser.oversea.base.data.datasource.AdConfigDataSource;
import com.talvono.browser.oversea.perf.AppStartReasonProvider;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.components.feature.tab.collections.db.TabCollectionDatabase_Impl;
import mozilla.components.feature.tab.collections.db.TabDao_Impl;
import mozilla.telemetry.glean.GleanMetrics.GleanDatabase;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CounterMetric;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.private_.LabeledMetricType;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One factory per instance: factoryIndex, fixed at construction, selects what invoke builds or
 * returns. Any index outside 0 to 20 falls to the default and yields Unit.INSTANCE.
 */
public final class AppSingletonProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Final, so an instance takes the same switch branch on every invoke.
     */
    public final int factoryIndex;
    /**
     * Set only by the TabCollectionDatabase_Impl constructor; the int constructor leaves it null,
     * and case 13 would then pass null to TabDao_Impl.
     */
    public final TabCollectionDatabase_Impl database;

    /**
     * Leaves database null, so index 13 should come through the other constructor.
     */
    public AppSingletonProvider(int index) {
        factoryIndex = index;
        database = null;
    }
    @Override
    public final Object invoke() {
        switch (factoryIndex) {
            case 0:
            {
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                ReleaseChannel channel = DeviceInfo.channel;
                // getClass() acts as a null check: a null DeviceInfo.channel throws
                // NullPointerException here, before any interceptor is returned.
                channel.getClass();
                int i = channel.ordinal();

                // The level is NONE whatever the channel, so nothing is logged through this
                // interceptor.
                interceptor.setLevel(level);
                return interceptor;
            }
            case 1:
            {
                AdConfigDataSource result;
                AdConfigDataSource.Companion companion = AdConfigDataSource.Companion;
                AdConfigDataSource dataSource = AdConfigDataSource.instance;
                // Double-checked creation: the unlocked read skips the lock once an instance
                // exists, and the second read under the companion lock keeps two racing threads
                // from each constructing and publishing their own AdConfigDataSource.
                if (dataSource == null) {
                    synchronized (companion) {
                        dataSource = AdConfigDataSource.instance;
                        if (dataSource == null) {
                            dataSource = new AdConfigDataSource();
                            AdConfigDataSource.instance = dataSource;
                        }
                    }
                }
                result = dataSource;
                return result;
            }
            case 2:
            {
                // Builds a new descriptor on each call; its serial name and PrimitiveKind.STRING
                // are what format code sees for this type.
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
            }
            case 3:
            {
                CounterMetric counter = org.mozilla.appservices.places.GleanMetrics.PlacesManager.INSTANCE.getWriteQueryErrorCountLabel();
                Lifetime lifetime = Lifetime.PING;

                // The metric is sent only in the metrics ping, and Lifetime.PING means its values
                // are reset once that ping is sent.
                List list = java.util.Collections.singletonList("metrics");
                String[] strings = {"bookmarks_corruption", "cannot_update_root", "invalid_bookmark_update", "invalid_parent", "json_parse_failed", "operation_interrupted", "places_connection_busy", "unexpected_places_exception", "unknown_bookmark_item", "url_parse_failed", "url_too_long"};
                // Kotlin's toSet keeps array order and drops duplicates; all eleven labels here
                // are distinct, so the set holds eleven.
                Set labels = ArraysKt.toSet(strings);
                // Arguments follow Glean's constructor order: disabled=false, category, lifetime,
                // name, allowed labels, pings, then the counter used as the per-label submetric
                // template.
                Object metric = new LabeledMetricType<>(false, "places_manager", lifetime, "write_query_error_count", labels, list, counter);

                return metric;
            }
            case 4:
            {
                Iterator iterator;

                coil3.util.FetcherServiceLoaderTarget[] newArray;
                // Any Throwable while constructing the target is rewrapped as
                // ServiceConfigurationError with the same message and cause, the error type
                // java.util.ServiceLoader uses for provider failures.
                try {
                    newArray = new coil3.util.FetcherServiceLoaderTarget[]{new coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget()};
                    iterator = Arrays.asList(newArray).iterator();
                } catch (Throwable error) {
                    throw new ServiceConfigurationError(error.getMessage(), error);
                }

                // The iterator is read once into a list and frozen; with one array entry the
                // result is a one-element immutable list.
                return coil3.util.Collections_jvmCommonKt.toImmutableList(kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(iterator)));
            }
            case 5:
            {
                return new mozilla.appservices.places.PlacesManagerCounterMetrics(org.mozilla.appservices.places.GleanMetrics.PlacesManager.INSTANCE.getReadQueryCount(), org.mozilla.appservices.places.GleanMetrics.PlacesManager.INSTANCE.getReadQueryErrorCount());
            }
            case 6:
            {
                // A new Retrofit and proxy are built on each invoke; Retrofit requires the base
                // URL path to end in '/', which this one does.
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl("https://api.taboola.com/2.0/json/");
                AtomicBoolean initialized = AppGlobals.initialized;
                okhttp3.Call.Factory callFactory = AppGlobals.getJobContext();
                // Stops with NullPointerException if AppGlobals.getJobContext() returns null, so
                // the builder never receives a null call factory.
                Objects.requireNonNull(callFactory, "factory == null");

                builder.callFactory(callFactory);

                // Only this converter factory is registered, so every request and response body
                // type must be handled by it.
                builder.addConverterFactory(AppGlobals.getNetworkClient());
                Retrofit retrofit = builder.build();

                return (TaboolaApi) retrofit.create(TaboolaApi.class);
            }
            case 7:
            {
                return Unit.INSTANCE;
            }
            case 8:
            {
                // MMKV.initialize must have run before this, or MMKV throws instead of returning
                // the store for this ID.
                return MMKV.mmkvWithID("ad_config_limit");
            }
            case 9:
            {
                return new AppStartReasonProvider();
            }
            case 10:
            {
                return Unit.INSTANCE;
            }
            case 11:
            {
                // Cancelling the toast held in ToastHolder and then storing the new one there
                // keeps at most one of these toasts on screen.
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.cancel();
                }

                AtomicBoolean initialized = AppGlobals.initialized;
                // Toast.makeText needs a thread with a Looper, such as the main thread; the text
                // starts null and is replaced from a string resource id below, and duration 0 is
                // Toast.LENGTH_SHORT.
                toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                ToastHolder.toast = toast;
                toast.setText(2131953166);
                toast.setDuration(0);
                toast.show();
                return Unit.INSTANCE;
            }
            case 12:
            {
                Boolean initialValue = false;
                // Each call gets a new MutableState starting at false; with structural equality,
                // writing a value equal to the current one is not treated as a change.
                Object state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

                return state;
            }
            case 13:
            {
                // Relies on the database field, which is non-null only when built through the
                // TabCollectionDatabase_Impl constructor.
                TabDao_Impl result = new TabDao_Impl(database);
                new TabDao_Impl.InsertAdapterOfTabEntity();
                new TabDao_Impl.DeleteAdapterOfTabEntity();
                return result;
            }
            case 14:
            {
                return GleanDatabase.c();
            }
            case 15:
            {
                return GleanInternalMetrics.l();
            }
            case 16:
            {
                return GleanInternalMetrics.q();
            }
            case 17:
            {
                return GleanUpload.f();
            }
            case 18:
            {
                return Unit.INSTANCE;
            }
            case 19:
            {
                return Unit.INSTANCE;
            }
            case 20:
            {
                long minutes = 1L;

                // Converting 1 minute to minutes gives 1, returned boxed as a Long.
                return TimeUnit.MINUTES.toMinutes(minutes);
            }
            default:
            {
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always selects factory 13, which builds the tab DAO on this database.
     */
    public AppSingletonProvider(TabCollectionDatabase_Impl impl) {
        factoryIndex = 13;
        database = impl;
    }
}
