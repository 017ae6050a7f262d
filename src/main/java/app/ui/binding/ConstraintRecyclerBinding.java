/*
 * Wraps the views of fragment_wallpaper_settings: a ConstraintLayout root with an inner content
 * layout, an image, a list and a text. The static inflate builds the view tree and fills every
 * field by id in one step. The constructor lets callers supply views they found themselves.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
                                     @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates fragment_wallpaper_settings.xml. */
    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater build layout params for that
        // parent, while leaving the choice to add the view to the caller.
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.fragment_wallpaper_settings, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById is generic, so each result is cast to the matching constructor parameter
        // type; a view of another type under one of these ids throws ClassCastException here.
        return new ConstraintRecyclerBinding((ConstraintLayout) root, root.findViewById(com.talvono.browser.oversea.R.id.content_layout),
                root.findViewById(com.talvono.browser.oversea.R.id.image_view), root.findViewById(com.talvono.browser.oversea.R.id.recycler_view),
                root.findViewById(com.talvono.browser.oversea.R.id.text_view));
    }
}
