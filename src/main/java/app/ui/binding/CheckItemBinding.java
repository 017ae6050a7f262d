/*
 * Keeps final references to a ConstraintLayout root, its CheckBox and two TextViews, all supplied
 * by the caller through the constructor; no lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Checkbox item with two labels.
 */
public final class CheckItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    /**
     * Each field is assigned once and never reassigned, so a binding stays tied to the views it
     * was built with. Build a new one for each inflated layout.
     */
    public CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView titleText, @NonNull TextView summaryText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
