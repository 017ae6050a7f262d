/*
 * Carries deferred work as a Runnable whose body is chosen by kind, with target cast to the type
 * that case needs. The cases show the keyboard for the search or rename field, release a surface
 * tracker, finish a camera capture callback, run a pending task, focus a search bar, and delegate
 * to ad SDK helpers. Kinds 0 to 11 have cases; any other value removes a surface from the camera
 * session's static collection.
 */
package app.browser.callbacks;

import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.core.impl.DeferrableSurface;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.y3_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.DDUEditText;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import camera.CameraSession;
import camera.CaptureTask;
import app.ui.binding.InputRowBinding;
import app.ui.binding.SearchBarBinding;
import app.download.dialog.RenameDialog;
import kotlin.jvm.internal.Intrinsics;
import searchbar.SearchBarController;
import surface.SurfaceTracker;
import mozilla.components.support.ktx.android.view.ViewKt;
import work.PendingTask;

/**
 * Runnable that runs the action selected by {@code kind} on {@code target}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Object the chosen case acts on; it stays referenced for as long as this runnable is held.
     */
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                int i = BrowserSearchView.INITIAL_STATE;
                SearchBarBinding urlBarBinding = ((BrowserSearchView) this.target).binding;
                // The keyboard is requested and focus is then set on the same field, so typed
                // input goes to the search box.
                ViewKt.showKeyboard(urlBarBinding.searchEditText);
                urlBarBinding.searchEditText.requestFocus();
                return;
            case 1:
                ((SurfaceTracker) this.target).release();
                return;
            case 2:
                // Case 2 first closes any pending capture task, then completes the completer only
                // when no result was recorded.
                CameraSession.Callback callback = (CameraSession.Callback) this.target;
                CaptureTask pendingTask = callback.pendingTask;
                if (pendingTask != null) {
                    pendingTask.close();
                }
                // With a non-null result the completer is left untouched here.
                if (callback.result == null) {
                    callback.completer.complete();
                    return;
                }
                return;
            case 3:
                ((PendingTask) this.target).execute();
                return;
            case 4:
                ((SearchBarController) this.target).setFocused(true);
                return;
            case 5:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 6:
                com.applovin.impl.sdk.k_2.i((com.applovin.impl.sdk.k_2) this.target);
                return;
            case 7:
                AppLovinNativeAdImpl.w((AppLovinNativeAdImpl) this.target);
                return;
            case 8:
                y3_2.o((y3_2) this.target);
                return;
            case 9:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 10:
                // Case 10 shows the keyboard and puts the cursor at the end of the current text:
                // for the text "abc" the selection becomes 3.
                RenameDialog renameDialog = (RenameDialog) this.target;
                DDUEditText editText = renameDialog.binding.inputEditText;
                Intrinsics.checkNotNullExpressionValue(editText, "inputEdit");
                ViewKt.showKeyboard(editText);
                InputRowBinding inputRowBinding = renameDialog.binding;
                CharSequence text = inputRowBinding.inputEditText.getText();
                // A null text skips the cursor move.
                if (text != null) {
                    Integer valueOf = Integer.valueOf(text.length());
                    if (valueOf != null) {
                        inputRowBinding.inputEditText.setSelection(valueOf.intValue());
                        return;
                    }
                    return;
                }
                return;
            case 11:
                UnclosedAdDetector.c((UnclosedAdDetector) this.target);
                return;
            default:
                // The default removes this surface from a static collection on the session class,
                // which all sessions share.
                ProcessingCaptureSession.n.remove((DeferrableSurface) this.target);
                return;
        }
    }
}
