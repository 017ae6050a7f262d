/*
 * Pairs a content-capture session with its view, and groups one-line static forwarders for
 * ContentCaptureSession and ViewStructure calls into nested holder classes. Each forwarder passes
 * its arguments unchanged to the platform method and returns its result, and the holders keep no
 * state of their own, so callers use them only to reach these APIs in one place.
 */
package contentcapture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;

import java.util.List;

public final class ContentCaptureWrapper {

    /**
     * Typed as Object, though the constructor only ever stores a ContentCaptureSession here, so
     * callers must cast it back before use.
     */
    @NonNull
    public final Object session;

    @NonNull
    public final View view;

    public static final class AutofillHelper {

        /**
         * Derives the id of a virtual child under the given parent id, where virtualId selects
         * which child.
         */
        public static AutofillId newAutofillId(@NonNull ContentCaptureSession contentCaptureSession, @NonNull AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newAutofillId(autofillId, virtualId);
        }

        public static ViewStructure newViewStructure(@NonNull ContentCaptureSession contentCaptureSession, @NonNull View view) {
            return contentCaptureSession.newViewStructure(view);
        }

        /**
         * Builds a structure for a virtual child that has no View of its own, identified by the
         * parent id plus virtualId.
         */
        public static ViewStructure newVirtualViewStructure(@NonNull ContentCaptureSession contentCaptureSession, @NonNull AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newVirtualViewStructure(autofillId, virtualId);
        }

        /**
         * Reports one structure as appeared; it should be filled in first, since the session
         * receives it as it is at this call.
         */
        public static void notifyViewAppeared(@NonNull ContentCaptureSession contentCaptureSession, @NonNull ViewStructure viewStructure) {
            contentCaptureSession.notifyViewAppeared(viewStructure);
        }

        public static void notifyViewTextChanged(@NonNull ContentCaptureSession contentCaptureSession, @NonNull AutofillId autofillId, CharSequence charSequence) {
            contentCaptureSession.notifyViewTextChanged(autofillId, charSequence);
        }

        /**
         * Reports several virtual children of the same parent as gone in one call, one entry per
         * id in the array.
         */
        public static void notifyViewsDisappeared(@NonNull ContentCaptureSession contentCaptureSession, @NonNull AutofillId autofillId, @NonNull long[] virtualIds) {
            contentCaptureSession.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }

    public ContentCaptureWrapper(@NonNull ContentCaptureSession contentCaptureSession, @NonNull View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public static final class NotifyHelper {

        /**
         * Batch form of notifyViewAppeared that reports every structure in the list in one call.
         */
        public static void notifyViewsAppeared(@NonNull ContentCaptureSession contentCaptureSession, @NonNull List<ViewStructure> list) {
            contentCaptureSession.notifyViewsAppeared(list);
        }
    }

    public static final class ViewStructureExtras {

        /**
         * Returns the structure's extras bundle so callers can attach extra key-value data to the
         * captured node.
         */
        public static Bundle getExtras(@NonNull ViewStructure viewStructure) {
            return viewStructure.getExtras();
        }
    }
}
