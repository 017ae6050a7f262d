/*
 * Groups the context and the two clocks that BackendProvider hands to each TransportBackend. The
 * constructor takes the uptime clock before the wall clock.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class RuntimeDependencies {

  public final Context context;

  public final Clock uptimeClock;

  public final Clock wallClock;

  public RuntimeDependencies(Context context, Clock uptimeClock, Clock wallClock) {
    this.context = context;
    this.uptimeClock = uptimeClock;
    this.wallClock = wallClock;
  }
}
