package ui.nav;

import androidx.metrics.performance.PerformanceMetricsState;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DestinationTracer implements NavController.OnDestinationChangedListener {
    public final PerformanceMetricsState.Holder recorderHolder;

    public DestinationTracer(PerformanceMetricsState.Holder recorderHolder) {
        this.recorderHolder = recorderHolder;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        PerformanceMetricsState recorder = recorderHolder.getState();
        // Destination changes are not recorded when the holder has no recorder.
        if (recorder != null) {
            String name = String.valueOf(destination.getRoute());
            // putState closes the open entry of the same state and opens a new one at the same
            // timestamp, so there is no gap or overlap between them.
            recorder.putState("Navigation", name);
        }
    }
}
