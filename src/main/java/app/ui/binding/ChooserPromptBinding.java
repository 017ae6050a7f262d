package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the second prompt view a download prompt shows over the activity; its root is what
 * the prompt removes again when dismissed.
 */
public final class ChooserPromptBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ChooserPromptBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
