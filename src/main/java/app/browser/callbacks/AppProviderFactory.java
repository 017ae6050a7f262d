package app.browser.callbacks;

import D0.E0_2;

import android.graphics.Rect;
import android.os.StatFs;

import app.support3.GleanMetricsRegistry;

import com.talvono.ai.feature.conversation.ui.userinput.InputSelector;
import com.talvono.browser.oversea.view.TextProgressBar;

import java.io.File;
import java.util.regex.Pattern;

import mozilla.telemetry.glean.GleanInternalAPI;
import mozilla.telemetry.glean.GleanMetrics.GleanInternalMetrics;
import mozilla.telemetry.glean.GleanMetrics.GleanUpload;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.Lifetime;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

import rd.K_2;

/**
 * Supplies a value chosen by index. Every index of 12 or more returns Boolean.FALSE.
 */
public final class AppProviderFactory implements kotlin.jvm.functions.Function0 {

    public final int index;

    public AppProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // read only to trigger class initialization
                int i = TextProgressBar.initTrigger;
                return new Rect();
            case 1:
                return Boolean.FALSE;
            case 2:
                return new TimingDistributionMetricType(new CommonMetricData("places_manager", "run_maintenance_optimize_time", G1.a_2.x("metrics"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 3:
                // URL-like pattern: optional hyphenated words, then a word-or-bracket run, then
                // "://", ":" or ".", then a host part, then an optional tail starting with a
                // non-word, non-hyphen character. Flags 0 give ASCII-only \w.
                return Pattern.compile("(\\w+-+)*[\\w\\[]+(://[/]*|:|\\.)(\\w+-+)*[\\w\\[:]+([\\S&&[^\\w-]]\\S*)?", 0);
            case 4:
                return 1;
            case 5:
                yd.b_2 scheduler = K_2.a;
                // The scheduler is read but not used.
                return kotlinx.coroutines.e_2.a(yd.a_2.c);
            case 6:
                return GleanInternalAPI.b();
            case 7:
                return GleanInternalMetrics.g();
            case 8:
                return GleanInternalMetrics.e();
            case 9:
                return GleanUpload.b();
            case 10:
                return androidx.compose.runtime.n_2.f(InputSelector.NONE, E0_2.a);
            case 11:
                coil3.disk.a_2.a_3 builder = new coil3.disk.a_2.a_3();
                rh.B_2 directory = rh.l_2.b.f("coil3_disk_cache");
                double sizePercent = builder.b;
                long maxSize;
                // A share of 0 or less gives a size of 0. If the directory or StatFs fails,
                // builder.c is used instead.
                if (sizePercent > 0.0) {
                    // size the cache as a share of the volume, clamped to the builder's bounds
                    try {
                        File file = directory.g();
                        // The directory must exist for StatFs. The mkdir result is ignored because
                        // the directory may already be there.
                        file.mkdir();
                        String absolutePath = file.getAbsolutePath();
                        StatFs fs = new StatFs(absolutePath);
                        long blockCountLong = fs.getBlockCountLong();
                        // Example: a share of 0.02 on 16,000,000 blocks of 4096 bytes
                        // (65,536,000,000 bytes) gives 1,310,720,000 bytes before clamping to
                        // builder.c and builder.d.
                        maxSize = cc.l_2.L((long) (sizePercent * (fs.getBlockSizeLong() * blockCountLong)), builder.c, builder.d);
                    } catch (Exception e) {
                        maxSize = builder.c;
                    }
                } else {
                    maxSize = 0L;
                }
                yd.a_2 dispatcher = builder.e;
                rh.v_2 fileSystem = builder.a;
                return new coil3.disk.b_2(maxSize, fileSystem, directory, dispatcher);
            default:
                // The companion is read but not used.
                GleanMetricsRegistry.Companion companion = GleanMetricsRegistry.Companion;
                return Boolean.FALSE;
        }
    }
}
