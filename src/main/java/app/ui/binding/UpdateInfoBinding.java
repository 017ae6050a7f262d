/*
 * Holds the update-info dialog's views, which are handed in already found: the constraint root,
 * the cancel text, the message text and the privacy text. getRoot returns the root so it can be
 * set as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of layout update_info that app.di.UpdateInfoDialog uses.
 */
public final class UpdateInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBtnId;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView privacy;

    /**
     * Only stores the views and looks nothing up itself.
     */
    public UpdateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtnId,
                             @NonNull TextView message, @NonNull TextView privacy) {
        this.rootView = rootView;
        this.cancelBtnId = cancelBtnId;
        this.message = message;
        this.privacy = privacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
