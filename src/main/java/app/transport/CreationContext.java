/*
 * Bundles what a backend receives at creation: an Android context, a wall clock, a monotonic clock
 * and a non-null name.
 */
package app.transport;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.time.Clock;

public abstract class CreationContext {

  public abstract Context context();

  public abstract Clock wallClock();

  public abstract Clock monotonicClock();

  @NonNull
  public abstract String name();
}
