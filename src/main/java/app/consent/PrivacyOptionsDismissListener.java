/*
 * Handles dismissal of the privacy options form. On error it logs the code and message and shows a
 * toast; on success it logs and applies vendor consents for the application.
 */
package app.consent;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.ads2.ToastHolder;
import app.helpers.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import com.talvono.browser.oversea.base.AppGlobals;

public final class PrivacyOptionsDismissListener implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentManager manager;

  public final FragmentActivity activity;

  public PrivacyOptionsDismissListener(ConsentManager manager, FragmentActivity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public final void onConsentFormDismissed(FormError error) {
    if (error != null) {
      StringBuilder sb = new StringBuilder();
      sb.append("showPrivacyOptionsFormError:");
      sb.append(error.getErrorCode());
      sb.append(',');
      sb.append(error.getMessage());
      Log.e("ConsentInfo", sb.toString());

      // Cancels the previous toast held in the static ToastHolder so that messages do not queue up
      // behind each other.
      if (ToastHolder.toast != null) {
          ToastHolder.toast.cancel();
      }

      AtomicBoolean initialized = AppGlobals.initialized;
      Toast toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
      // The new toast is stored before display so that the next error can cancel it in turn.
      ToastHolder.toast = toast;

      ActionDispatcher.showToast(toast, "apply(...)", 2131953200, 1);
   } else {
      Log.e("ConsentInfo", "showPrivacyOptionsFormError:Ok");
      Application app = this.activity.getApplication();
      Intrinsics.checkNotNullExpressionValue(app, "getApplication(...)");
      // This call only throws if manager is null; applyVendorConsents is static and uses no
      // manager state.
      this.manager.getClass();
      ConsentManager.applyVendorConsents(app);
    }
  }
}
