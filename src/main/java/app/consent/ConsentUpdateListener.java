/*
 * Handles a successful consent information update. It logs whether a consent form is available,
 * together with the activity's component name. If showForm was set at construction, it then asks
 * the User Messaging Platform to load and show the form when required, and LoadConsentFormListener
 * handles the dismissal.
 */
package app.consent;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
  public final ConsentManager manager;

  public final FragmentActivity activity;
  public final boolean showForm;

  public ConsentUpdateListener(ConsentManager consent, FragmentActivity activity, boolean showForm) {
    this.manager = consent;
    this.activity = activity;
    this.showForm = showForm;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    ConsentManager consent = manager;
    // Availability is only logged; it does not decide whether the form call below is made.
    boolean formAvailable = consent.consentInformation.isConsentFormAvailable();
    FragmentActivity host = activity;
    StringBuilder builder = new StringBuilder();
    builder.append("onConsentInfoUpdateSuccess:");
    builder.append(formAvailable);
    builder.append(',');
    builder.append(host.getComponentName());
    String message = builder.toString();
    Log.e("ConsentInfo", message);
    if (showForm) {
      Log.e("ConsentInfo", "loadAndShowConsentFormIfRequired");
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(host, new LoadConsentFormListener(consent, host));
    } else {
      Log.e("ConsentInfo", "!loadAndShowConsentForm");
    }
  }
}
