package app.transport;

import androidx.annotation.Nullable;

import app.event.Event;

/**
 * A batch of events to send together, plus extra bytes that may be null.
 */
public abstract class BackendRequest {

  public abstract Iterable<Event> events();

  @Nullable
  public abstract byte[] extras();
}
