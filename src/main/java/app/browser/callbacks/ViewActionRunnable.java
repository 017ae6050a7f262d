/*
 * Runs deferred work picked by kind on a target cast to the type each case needs. The cases show
 * the keyboard for a focused field, cancel a surface request's future, call ad SDK helpers, run a
 * stored one-shot runnable, or show the soft input for any view. Kinds 0 to 9 have cases; every
 * other value is the plain-view default.
 */
package app.browser.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.camera.core.SurfaceRequest;

import com.applovin.impl.d0_2;
import com.applovin.impl.r1_2;
import com.applovin.impl.s4_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.w3_2;
import com.applovin.impl.z0_2;
import com.talvono.browser.oversea.view.DDUEditText;

import utils.KeyboardUtils;

/**
 * Runnable that runs the action selected by {@code kind} on {@code target}.
 */
public final class ViewActionRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public ViewActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                int i = DDUEditText.DEFAULT_FLAG;
                DDUEditText editText = (DDUEditText) this.target;
                // Case 0 shows the keyboard only if the field still has focus when this runs,
                // since focus can move between posting and running.
                if (editText.isFocused()) {
                    KeyboardUtils.showKeyboard(editText);
                    return;
                }
                return;
            // Case 1 cancels the request's future, passing true so that a running computation may
            // be interrupted.
            case 1:
                ((SurfaceRequest) this.target).f.cancel(true);
                return;
            case 2:
                com.applovin.impl.adview.a_2.d((WebView) this.target);
                return;
            case 3:
                d0_2.i((d0_2) this.target);
                return;
            case 4:
                r1_2.g((r1_2) this.target);
                return;
            case 5:
                s4_2.a((s4_2) this.target);
                return;
            case 6:
                v1_2.D((v1_2) this.target);
                return;
            case 7:
                w3_2.a((w3_2) this.target);
                return;
            case 8:
                z0_2.i((z0_2) this.target);
                return;
            case 9:
                ComponentActivity.f_2 pendingRunner = (ComponentActivity.f_2) this.target;
                // Case 9 runs the stored runnable once and then clears it, so a later run of this
                // object does nothing.
                Runnable runnable = pendingRunner.b;
                if (runnable != null) {
                    runnable.run();
                    pendingRunner.b = null;
                    return;
                }
                return;
            default:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
