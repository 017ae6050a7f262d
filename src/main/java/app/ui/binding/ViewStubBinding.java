/*
 * Holds a LinearLayout root, a content view and a ViewStub, all set once by the constructor;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ViewStubBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View contentView;

    /**
     * A ViewStub removes itself from the tree when inflated and is replaced by its layout, so
     * after that this reference no longer points at a view in the layout.
     */
    @NonNull
    public final ViewStub stubView;

    public ViewStubBinding(@NonNull LinearLayout rootView, @NonNull View contentView,
                           @NonNull ViewStub stubView) {
        this.root = rootView;
        this.contentView = contentView;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
