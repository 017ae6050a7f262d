/*
 * Static forwarder that returns the content-capture session a given view reports.
 */
package contentcapture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewCaptureSessions {

    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
