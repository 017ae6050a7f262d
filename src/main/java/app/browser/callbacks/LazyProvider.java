/*
 * Supplies one of seventeen values, selected by the kind code passed at construction, through
 * Function0.invoke. Several kinds build a new object on every call, such as a Canvas, a configured
 * Moshi instance, a compiled Pattern, a single-thread executor, a provider list and a
 * ShortcutsStorage. Others return shared instances or constants such as Defaults.INSTANCE,
 * Boolean.FALSE, Unit and metric objects. Nothing is cached here, so a caller that wants one value
 * must keep the result itself; kind 15 returns null when its reflective lookup fails.
 */
package app.browser.callbacks;

import android.content.Context;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Canvas;
import android.os.CancellationSignal;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import app.database.SessionReflection;
import app.defaults.Defaults;
import kotlin.jvm.functions.Function0;
import app.image.ConstantComparator;
import app.json.IntValueEnumAdapterFactory;
import app.json.StringValueEnumAdapterFactory;
import app.json.TypeFallbackAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import app.options.OptionSet;
import app.providers.Provider;
import app.providers.ProviderRegistry;
import java.util.Collections;

import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.utils.moshi.DateFormatAdapter;
import com.talvono.browser.oversea.base.utils.moshi.SourceTypeAdapterFactory;
import com.talvono.browser.oversea.base.utils.moshi.TaboolaDateAdapter;
import com.talvono.browser.oversea.components.storage.ShortcutsStorage;
import com.talvono.browser.oversea.view.TextProgressBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import mozilla.telemetry.glean.GleanMetrics.GleanBaseline;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

public final class LazyProvider implements Function0 {
    public final int kind;

    public LazyProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Used only as the loop index in kind 13, starting from 0.
        int i2 = 0;
        switch (i) {
            case 0:
                int stable = TextProgressBar.STABLE;
                return new Canvas();
            case 1:
                com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
                // Moshi consults add() factories in the order they were added and addLast ones
                // after all of them, so the enum, date, fallback and source-type adapters take
                // precedence over the reflective Kotlin factory.
                builder.add(new IntValueEnumAdapterFactory());
                builder.add(new StringValueEnumAdapterFactory());
                builder.add(new TaboolaDateAdapter());
                builder.add(new DateFormatAdapter());
                builder.add(new TypeFallbackAdapterFactory());
                builder.add(new SourceTypeAdapterFactory());
                KotlinJsonAdapterFactory reflectiveFactory = new KotlinJsonAdapterFactory();
                builder.addLast(reflectiveFactory);
                return builder.build();
            case 2:
                // A new list of seven options in exactly the order written here.
                return CollectionsKt.listOf(new OptionSet.Option[]{OptionSet.Option.Alpha.INSTANCE, OptionSet.Option.Charlie.INSTANCE,
                        OptionSet.Option.Hotel.INSTANCE, OptionSet.Option.Echo.INSTANCE, OptionSet.Option.Foxtrot.INSTANCE,
                        OptionSet.Option.Golf.INSTANCE, OptionSet.Option.Bravo.INSTANCE});
            case 3:
                return Defaults.INSTANCE;
            case 4:
                // Timing distribution in milliseconds named run_maintenance_vacuum_time in
                // category places_manager, sent in the metrics ping with ping lifetime and not
                // disabled.
                CommonMetricData commonMetricData = new CommonMetricData("places_manager", "run_maintenance_vacuum_time", Collections.singletonList("metrics"), Lifetime.PING, false, null, 32, null);
                return new TimingDistributionMetricType(commonMetricData, TimeUnit.MILLISECOND);
            case 5:
                // Matches a whole string with optional surrounding spaces: a word part that may
                // have hyphenated prefixes, then ://, : or ., then another word part, then an
                // optional tail starting with a character that is not a word character, hyphen or
                // space. For example abc.def/x matches with /x as the tail, while abc def fails.
                return Pattern.compile("^\\s*(\\w+-+)*[\\w\\[]+(://[/]*|:|\\.)(\\w+-+)*[\\w\\[:]+([\\S&&[^\\w-]]\\S*)?\\s*$", 0);
            case 6:
                // Each call creates a new executor, whose worker thread lives until the caller
                // shuts it down.
                return Executors.newSingleThreadExecutor();
            case 7:
                return Boolean.FALSE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return GleanBaseline.a();
            case 10:
                return GleanInternalMetrics.i();
            case 11:
                return GleanInternalMetrics.j();
            case 12:
                return GleanUpload.h();
            case 13:
                Iterable iterable = (List) ProviderRegistry.PROVIDERS.getValue();
                // The registry list is sorted into a new list with ConstantComparator, then
                // create() is called on each provider in that order; an empty registry yields an
                // empty ArrayList.
                List sorted = CollectionsKt.sortedWith(iterable, new ConstantComparator());
                ArrayList arrayList = new ArrayList();
                int size = sorted.size();
                for (; i2 < size; i2++) {
                    arrayList.add(((Provider) sorted.get(i2)).create());
                }
                return arrayList;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Looks up the hidden beginTransaction overload on the returned session class.
                try {
                    // Any Throwable along the way, such as beginTransaction not existing with that
                    // parameter list, is swallowed and this kind returns null.
                    Method method = (Method) ((Lazy) SessionReflection.threadSessionMethod).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable unused) {
                }
                return null;
            default:
                AtomicBoolean initialized = AppGlobals.initialized;
                Context applicationContext = AppGlobals.getApplicationContext();
                // The storage is built on the application context taken from AppGlobals.
                return new ShortcutsStorage(applicationContext);
        }
    }
}
