package ui.nav;

import metrics.DestinationEvent;
import metrics.EventRecorder;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.util.ArrayList;

public final class DestinationTracer implements NavController.OnDestinationChangedListener {
    public final EventRecorder.RecorderHolder recorderHolder;

    public DestinationTracer(EventRecorder.RecorderHolder recorderHolder) {
        this.recorderHolder = recorderHolder;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        EventRecorder recorder = recorderHolder.recorder;
        // Destination changes are not recorded when the holder has no recorder.
        if (recorder != null) {
            String name = String.valueOf(destination.i);
            synchronized (recorder.lock) {
                long nanoTime = System.nanoTime();
                ArrayList entries = recorder.entries;
                // Java allows a thread to re-enter a monitor it already holds, so this nested lock
                // on the same object cannot deadlock with the outer one.
                synchronized (recorder.lock) {
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        EventRecorder.Entry entry = (EventRecorder.Entry) entries.get(i);
                        entry.event.getClass();
                        // Close every entry that is still open
                        if (entry.endTime < 0L) {
                            // Open entries close at the same timestamp the new entry starts with,
                            // so there is no gap or overlap between them.
                            entry.endTime = nanoTime;
                        }
                    }
                }
                recorder.entries.add(recorder.createEntry(nanoTime, new DestinationEvent(name)));
            }
        }
    }
}
