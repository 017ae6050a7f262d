/*
 * Holds direct references to the views of an awesome-bar screen, so callers reach them through
 * typed fields instead of repeated lookups. Every field is final and is set once by the
 * constructor. getRoot hands back the top ConstraintLayout, which is what gets attached to a
 * window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.library.history.awesomebar.AwesomeBarWrapper;

import mozilla.components.browser.toolbar.BrowserToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class AwesomeBarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AwesomeBarWrapper awesomeBar;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View emptyView;

    /**
     * Receives the constructor's toolbarBackground argument, so code that changes the toolbar
     * backdrop goes through this field.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ViewStub stubView;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @NonNull
    public final BrowserToolbar toolbar;

    /**
     * Arguments are matched by position, not by name, so callers must pass the views in this
     * order; the seventh view becomes overlayView.
     */
    public AwesomeBarBinding2(@NonNull ConstraintLayout rootView, @NonNull AwesomeBarWrapper awesomeBar,
                              @NonNull View dividerView, @NonNull View emptyView, @NonNull Barrier barrier,
                              @NonNull ViewStub stubView, @NonNull View toolbarBackground,
                              @NonNull ConstraintLayout toolbarContainer, @NonNull BrowserToolbar toolbar) {
        this.root = rootView;
        this.awesomeBar = awesomeBar;
        this.emptyView = emptyView;
        this.overlayView = toolbarBackground;
        this.stubView = stubView;
        this.dividerView = dividerView;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
