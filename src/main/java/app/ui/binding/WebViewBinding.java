/*
 * Binds agree_web_view, a LinearLayout root holding a Toolbar, a ProgressBar, a HintView and a
 * WebView. inflate creates the tree with no parent and looks up each child by id. The caller must
 * add the returned binding's root to a window or parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final HintView hintView;

    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull LinearLayout rootView, @NonNull HintView hintView,
                          @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.root = rootView;
        this.hintView = hintView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates agree_web_view.xml, the page screen's layout. */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout attributes are not applied and the container it is later added to decides its
        // size.
        View view = inflater.inflate(com.talvono.browser.oversea.R.layout.agree_web_view, null, false);
        // The ids hint_view, toolbar, progress_bar and web_view follow the constructor's parameter
        // order, and each generic lookup is cast to that parameter's type.
        return new WebViewBinding((LinearLayout) view, view.findViewById(com.talvono.browser.oversea.R.id.hint_view),
                view.findViewById(com.talvono.browser.oversea.R.id.toolbar), view.findViewById(com.talvono.browser.oversea.R.id.progress_bar),
                view.findViewById(com.talvono.browser.oversea.R.id.web_view));
    }
}
