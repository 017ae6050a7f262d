// Stand-in for the UMP consent SDK (not served here): com.google.android.ump.ConsentForm (only its
// dismiss listener is named by the app).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
