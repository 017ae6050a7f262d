/*
 * Holds a FrameLayout root and the SettingsItemView it contains, both set once by the constructor;
 * getRoot returns the frame for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.view.SettingsItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SettingsItemView settingsItemView;

    /**
     * The caller supplies both views; no lookup or check is made here.
     */
    public SettingsItemBinding(@NonNull FrameLayout rootView,
                               @NonNull SettingsItemView settingsItemView) {
        this.root = rootView;
        this.settingsItemView = settingsItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
