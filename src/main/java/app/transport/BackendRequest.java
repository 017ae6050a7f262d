/*
 * Describes a batch sent to a backend: its events plus optional extra bytes that may be null.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.EventInternal;

public abstract class BackendRequest {

  public abstract Iterable<EventInternal> events();

  @Nullable
  public abstract byte[] extras();
}
