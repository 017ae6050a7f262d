/*
 * Supplies one value per instance, chosen by the index given at construction. The values are a
 * paint transfer mode, Glean metrics, a compiled pattern, a theme object, the shared Coil disk
 * cache, a few constants, or Unit for the cases that only read a static field.
 */
package app.browser.callbacks;

import kotlin.Unit;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.theme.BackgroundTheme;

import com.talvono.browser.oversea.view.TextProgressBar;
import com.talvono.browser.oversea.view.menu.MenuButton;

import java.util.regex.Pattern;

import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

/**
 * Supplies a value chosen by index. Every index of 12 or more returns Unit.INSTANCE.
 */
public final class UiProviderFactory implements kotlin.jvm.functions.Function0 {

    /**
     * Fixed at construction; it picks the case that invoke runs.
     */
    public final int index;

    public UiProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // read only to trigger class initialization
                int i = TextProgressBar.initTrigger;
                // SRC_IN keeps the source pixels only where the destination is drawn, so the
                // result takes the destination's shape.
                return new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            case 1:
                int i2 = MenuButton.STABILITY;
                return Unit.INSTANCE;
            case 2:
                return -1;
            case 3:
                // Same shape as the optimize-time metric in AppProviderFactory: places_manager
                // category, metrics ping, ping lifetime, milliseconds.
                return new TimingDistributionMetricType(new CommonMetricData("places_manager", "run_maintenance_prune_time", java.util.Collections.singletonList("metrics"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 4:
                // Flag 256 is Pattern.UNICODE_CHARACTER_CLASS, so \w and \S here follow the
                // Unicode classes. The copy in AppProviderFactory builds the same pattern with 0,
                // which keeps them ASCII-only.
                return Pattern.compile("(\\w+-+)*[\\w\\[]+(://[/]*|:|\\.)(\\w+-+)*[\\w\\[:]+([\\S&&[^\\w-]]\\S*)?", 256);
            case 5:
                return Boolean.TRUE;
            case 6:
                return new BackgroundTheme();
            case 7:
                int i3 = mozilla.components.browser.menu.view.MenuButton.q;
                return Unit.INSTANCE;
            case 8:
                return GleanInternalMetrics.r();
            case 9:
                return GleanInternalMetrics.m();
            case 10:
                return GleanUpload.d();
            case 11:
                // Returns the process-wide Coil disk cache rather than building a new one, unlike
                // AppProviderFactory, which builds a cache in coil3_disk_cache.
                return (coil3.disk.DiskCache) coil3.disk.UtilsKt.singletonDiskCache();
            default:
                return Unit.INSTANCE;
        }
    }
}
