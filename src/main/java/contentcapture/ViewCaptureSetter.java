/*
 * Static forwarder that sets a view's importance-for-content-capture mode to the given value.
 */
package contentcapture;

import android.view.View;

public final class ViewCaptureSetter {

    public static void setImportantForContentCapture(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
