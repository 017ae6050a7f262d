package app.consent;

import android.app.Activity;

import app.events.ConsentEvent;
import app.listener3.StatusListener;
import app.listeners.ConsentEventListener;

public final class ActivityEventHandler implements ConsentEventListener {
  public final Activity activity;

  public ActivityEventHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onEvent(ConsentEvent event) {
    if (event.getStatus() == 11) {
      Activity host = activity;
      if (host instanceof StatusListener) {
        ((StatusListener) host).onComplete();
      }
    }
  }
}
