/*
 * Supplies several unrelated values from one zero-argument function, picking which one by the kind
 * fixed at construction. Kinds 0 to 9 each have their own branch, and every other value, negative
 * ones included, falls through to the pair of location permission names. Some branches build a
 * fresh object on each call, such as the memory metric or the awesome bar state, while kind 0
 * returns one shared instance and kinds 3 and 5 return constants.
 */
package app.providers2;

import app.awesomebar.AwesomeBarState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.singleton.AppSingleton;
import app.support2.AppUtils;

import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.search.browserawesomebar.BrowserAwesomeBarWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import mozilla.components.concept.engine.EngineSession;
import mozilla.telemetry.glean.GleanMetrics.GleanError;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetricsAttribution;
import mozilla.telemetry.glean.GleanMetrics.GleanValidation;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.MemoryUnit;
import mozilla.telemetry.glean.private_.MemoryDistributionMetricType;

public final class DependencyProvider implements Function0 {
    public final int kind;

    public DependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Lazily creates the shared instance with double-checked locking.
                AppSingleton.Companion companion = AppSingleton.Companion;
                AppSingleton instance = AppSingleton.instance;
                if (instance == null) {
                    synchronized (companion) {
                        // The instance is read again while holding the lock, because another
                        // thread may have created it between the first check and entering the
                        // block; skipping this read could build a second instance and overwrite
                        // the first.
                        instance = AppSingleton.instance;
                        if (instance == null) {
                            instance = new AppSingleton();
                            AppSingleton.instance = instance;
                        }
                    }
                }
                return instance;
            case 1:
                return new MemoryDistributionMetricType(new CommonMetricData("places_manager", "db_size_after_maintenance", AppUtils.singletonListOf("metrics"), Lifetime.PING, false, null, 32, null), MemoryUnit.KILOBYTE);
            case 2:
                // The current day becomes an eight-digit yyyyMMdd string, so the preferences file
                // chosen below changes its name once per calendar day.
                String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                Intrinsics.checkNotNullExpressionValue(date, "format(...)");
                long num = 0;
                try {
                    // If parsing fails, num stays 0 and the file name ends in _0 instead of the
                    // day.
                    num = Long.parseLong(date);
                } catch (Exception e) {
                }
                AtomicBoolean initialized = AppGlobals.initialized;
                // Mode 0 is Context.MODE_PRIVATE; the year comes first, so the parsed number has
                // no leading zero and prints back as the same eight digits.
                return AppGlobals.getApplicationContext().getSharedPreferences("browser_ad_config_" + num, 0);
            case 3:
                int engineFlag = EngineSession.LoadUrlFlags.NONE;
                return false;
            case 4:
                int wrapperFlag = BrowserAwesomeBarWrapper.DEFAULT_INDEX;
                return new AwesomeBarState(true);
            case 5:
                return Unit.INSTANCE;
            case 6:
                return GleanError.f();
            case 7:
                return GleanInternalMetrics.n();
            case 8:
                return GleanInternalMetricsAttribution.e();
            case 9:
                return GleanValidation.d();
            default:
                return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        }
    }
}
