/*
 * Binds an existing view tree whose root is a FrameLayout holding two TextViews. bind casts the
 * root and finds both labels by id before calling the constructor. Nothing is inflated here, so
 * inflating and attaching stay with the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the frame_text layout, whose root is the FrameLayout. */
    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here. Both ids must be
        // present in the tree.
        return new FrameTextBinding((FrameLayout) rootView, rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.subtitle_text));
    }
}
