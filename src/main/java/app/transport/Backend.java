/*
 * Describes a transport backend that fills default values into an event and sends an
 * AutoBackendRequest, returning a BackendResponse.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import com.google.android.datatransport.runtime.EventInternal;

public interface Backend {

  EventInternal withDefaults(EventInternal eventInfo);

  BackendResponse send(AutoBackendRequest request);
}
