/*
 * Holds a ConstraintLayout root, a ScrollView and one TextView exposed as message. The constructor
 * takes three TextViews; message is the first of them, titleText, and the other two are not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ScrollView scrollView;

    public ScrollPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView actionText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.message = titleText;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
