/*
 * Adapts a Consumer to SystemLocationCallback, casting each accepted value to Location before
 * passing it to invoke.
 */
package app.consent;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
  public final SystemLocationCallback callback;

  public LocationConsumer(SystemLocationCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void accept(Object value) {
    this.callback.invoke((Location)value);
  }
}
