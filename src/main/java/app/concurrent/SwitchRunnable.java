/*
 * Runnable that performs one of several unrelated actions, chosen by kind, with target and extra
 * cast to whatever that action needs. Any kind outside 0 to 4 takes the default branch, so a wrong
 * kind or wrong object types fail only when run() executes.
 */
package app.concurrent;

import android.hardware.SensorEventListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.registry.ListenerRegistry;
import app.registry.RegistryListener;
import app.settings.TipDialogFragment;
import app.ui.binding.DetailPageBinding;
import app.web.WebFeatures;

import com.applovin.impl.b0_2;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CallbackToFutureAdapter.Completer) this.target).set(null);
                ((com.google.common.util.concurrent.ListenableFuture) this.extra).cancel(true);
                return;
            case 1:
                ((ListenerRegistry) this.target).listeners.add((RegistryListener) this.extra);
                return;
            case 2:
                WebView webView = (WebView) this.target;
                String url = webView.getUrl();
                WebFeatures.Page feature = (WebFeatures.Page) this.extra;
                // Intrinsics.areEqual treats two nulls as equal. When the WebView already shows
                // the feature's URL it is reloaded; otherwise loadUrl navigates to that URL.
                if (!Intrinsics.areEqual(url, feature.url)) {
                    webView.loadUrl(feature.url);
                    return;
                } else {
                    webView.reload();
                    return;
                }
            case 3:
                b0_2.a((b0_2) this.target, (SensorEventListener) this.extra);
                return;
            case 4:
                com.applovin.impl.sdk.n_2.b((com.applovin.impl.sdk.n_2) this.target, (Long) this.extra);
                return;
            default:
                TipDialogFragment fragment = (TipDialogFragment) this.target;
                // Views are touched only while the fragment is added and has a view and a binding.
                // The binding field is re-read and null-checked before each use.
                if (fragment.isAdded() && fragment.getView() != null) {
                    DetailPageBinding detailPageBinding = fragment.binding;
                    if (detailPageBinding != null) {
                        ViewGroup.LayoutParams layoutParams = detailPageBinding.scrollView.getLayoutParams();
                        DetailPageBinding detailPageBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(detailPageBinding2);
                        // The scroll view takes the hero image's current height, which is 0 if the
                        // image has not been laid out yet.
                        layoutParams.height = detailPageBinding2.heroImageView.getHeight();
                        DetailPageBinding detailPageBinding3 = fragment.binding;
                        Intrinsics.checkNotNull(detailPageBinding3);
                        detailPageBinding3.scrollView.setLayoutParams(layoutParams);
                        DetailPageBinding detailPageBinding4 = fragment.binding;
                        Intrinsics.checkNotNull(detailPageBinding4);
                        // extra must be FrameLayout.LayoutParams; any other type throws
                        // ClassCastException here.
                        detailPageBinding4.rootView.setLayoutParams((FrameLayout.LayoutParams) this.extra);
                    }
                }
                return;
        }
    }
}
