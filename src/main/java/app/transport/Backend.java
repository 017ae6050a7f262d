package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import app.event.EventInfo;

public interface Backend {

  EventInfo withDefaults(EventInfo eventInfo);

  /**
   * Accepts only an AutoBackendRequest, not any BackendRequest.
   */
  BackendResponse send(AutoBackendRequest request);
}
