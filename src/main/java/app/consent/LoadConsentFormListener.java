/*
 * Reacts to the consent form being dismissed: it logs any form error, then initializes mobile ads
 * through ConsentManager when the consent information allows ad requests.
 */
package app.consent;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class LoadConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
  public final ConsentManager manager;
  public final FragmentActivity activity;

  public LoadConsentFormListener(ConsentManager manager, FragmentActivity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public final void onConsentFormDismissed(FormError error) {
    // A null error means no failure; an error is only logged and never stops the check below.
    if (error != null) {
      StringBuilder builder = new StringBuilder();
      builder.append("loadAndShowError:");
      builder.append(error.getErrorCode());
      builder.append(',');
      builder.append(error.getMessage());
      String message = builder.toString();
      Log.e("ConsentInfo", message);
    }

    // This check also runs after an error, so ads still start when consent gathered earlier
    // permits requests.
    if (manager.consentInformation.canRequestAds()) {
      Application application = activity.getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");

      ConsentManager.initializeMobileAds(application);
    }
  }
}
