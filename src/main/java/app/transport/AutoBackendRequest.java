/*
 * Holds a batch of transport events with optional extra bytes as a value object. It compares and
 * hashes by content, so two requests with equal event collections and equal extras bytes are
 * equal.
 */
package app.transport;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.datatransport.runtime.EventInternal;

public final class AutoBackendRequest extends BackendRequest {

  public final ArrayList events;

  public final byte[] extras;

  public AutoBackendRequest(ArrayList events, byte[] extras) {
    this.events = events;
    this.extras = extras;
  }

  @Override
  public final Iterable<EventInternal> events() {
    return events;
  }

  @Nullable
  @Override
  public final byte[] extras() {
    return extras;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Equality accepts any BackendRequest. It reads extras directly from another
    // AutoBackendRequest and through extras() otherwise, then compares arrays element by element,
    // where two null arrays count as equal.
    if (obj instanceof BackendRequest) {
      BackendRequest that = (BackendRequest) obj;
      return this.events.equals(that.events())
          && Arrays.equals(this.extras, that instanceof AutoBackendRequest ?
          ((AutoBackendRequest) that).extras : that.extras());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the two field hashes with the multiplier 1000003 and XOR, using the same fields that
    // equals compares.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= events.hashCode();
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(extras);
    return h$;
  }

  @Override
  public final String toString() {
    return "BackendRequest{"
        + "events=" + events
        + ", extras=" + Arrays.toString(extras)
        + "}";
  }

  // Always throws.
  public AutoBackendRequest() {
    throw null;
  }

}
