/*
 * Supplies one value per instance, chosen by the index given at construction, through the
 * Function0 invoke method. Most cases build a fresh object on every call: a Rect, a millisecond
 * timing metric, a compiled pattern, an IO coroutine scope, a Compose state holder or a Coil disk
 * cache. The other cases return constants or values from Glean's static getters.
 */
package app.browser.callbacks;

import androidx.compose.runtime.SnapshotStateKt;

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

import kotlinx.coroutines.Dispatchers;

public final class AppProviderFactory implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the case invoke runs. It is final, so one instance always yields the same kind of
     * value.
     */
    public final int index;

    public AppProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 11, negatives included, fall to the default branch and return
        // FALSE, the same value as case 1.
        switch (index) {
            case 0:
                // read only to trigger class initialization
                int i = TextProgressBar.initTrigger;
                return new Rect();
            case 1:
                return Boolean.FALSE;
            case 2:
                // A timing distribution in category places_manager. It is sent in the metrics ping
                // with ping lifetime and recorded in milliseconds.
                return new TimingDistributionMetricType(new CommonMetricData("places_manager", "run_maintenance_optimize_time", java.util.Collections.singletonList("metrics"), Lifetime.PING, false, null, 32, null), TimeUnit.MILLISECOND);
            case 3:
                // Flag 0 keeps the default ASCII meaning of \w and \S. The pattern needs a
                // separator of ://, : or . between two word runs, so example.com/path matches as
                // example, then ., then com, then the optional tail /path.
                return Pattern.compile("(\\w+-+)*[\\w\\[]+(://[/]*|:|\\.)(\\w+-+)*[\\w\\[:]+([\\S&&[^\\w-]]\\S*)?", 0);
            case 4:
                return 1;
            case 5:
                kotlinx.coroutines.CoroutineDispatcher scheduler = Dispatchers.getDefault();
                // Each call makes a new scope that runs on Dispatchers.IO and has its own job.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            case 6:
                return GleanInternalAPI.b();
            case 7:
                return GleanInternalMetrics.g();
            case 8:
                return GleanInternalMetrics.e();
            case 9:
                return GleanUpload.b();
            case 10:
                // Starts at InputSelector.NONE. Structural equality means that writing an equal
                // value does not count as a change.
                return SnapshotStateKt.mutableStateOf(InputSelector.NONE, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                coil3.disk.DiskCache.Builder builder = new coil3.disk.DiskCache.Builder();
                okio.Path directory = okio.FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                // build() sizes the cache as a share of the volume (StatFs on the directory, made if
                // missing), clamped to the builder's bounds; 0 for a share of 0 or less, the lower
                // bound if the directory or StatFs fails.
                return builder.directory(directory).build();
            default:
                GleanMetricsRegistry.Companion companion = GleanMetricsRegistry.Companion;
                return Boolean.FALSE;
        }
    }
}
