/*
 * Looks up a Backend by name and may return null.
 */
package app.transport;

import androidx.annotation.Nullable;

public interface BackendRegistry {

  @Nullable
  Backend get(String backendName);
}
