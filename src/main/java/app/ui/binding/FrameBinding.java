/*
 * Binds a layout whose root is a FrameLayout. bind checks that a view with the id contentFrame
 * exists below the root and throws a NullPointerException naming that id when it does not. It then
 * builds the binding from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    public FrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        // The image view is required but not kept; the root frame fills both fields.
        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.contentFrame) == null) {
            // getResourceName turns the numeric id into its resource name, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.contentFrame)));
        }
        FrameLayout layout = (FrameLayout) rootView;
        return new FrameBinding(layout, layout);
    }

}
