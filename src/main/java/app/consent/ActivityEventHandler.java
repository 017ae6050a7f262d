/*
 * Listens for Play install state updates and calls onComplete on the held activity when the status
 * equals 11 and the activity implements StatusListener; any other status or activity type is
 * ignored.
 */
package app.consent;

import android.app.Activity;

import com.google.android.play.core.install.InstallState;
import app.listener3.StatusListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class ActivityEventHandler implements InstallStateUpdatedListener {
  public final Activity activity;

  public ActivityEventHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateUpdate(InstallState event) {
    if (event.installStatus() == 11) {
      Activity host = activity;
      if (host instanceof StatusListener) {
        ((StatusListener) host).onComplete();
      }
    }
  }
}
