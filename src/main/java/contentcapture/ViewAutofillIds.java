/*
 * Static forwarder that returns the autofill id the platform assigns to a given view.
 */
package contentcapture;

import android.view.View;
import android.view.autofill.AutofillId;

public final class ViewAutofillIds {

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }
}
