package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.DDUEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Icon and input row.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final DDUEditText inputEditText;

    /**
     * After rootView the order is warningView, iconView, titleText, inputEditText,
     * confirmIconView. Three of these are TextViews, so the compiler does not check their
     * positions against each other.
     */
    public InputRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView warningView,
            @NonNull ImageView iconView, @NonNull TextView titleText,
            @NonNull DDUEditText inputEditText, @NonNull TextView confirmIconView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputEditText = inputEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
