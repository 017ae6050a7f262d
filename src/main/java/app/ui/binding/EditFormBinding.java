package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.DDUEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DDUEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final DDUEditText confirmEditText;

    @NonNull
    public final TextInputLayout confirmLayout;

    /**
     * Same-typed arguments come in order: the first DDUEditText and TextInputLayout become
     * inputEditText and inputLayout, the second pair confirmEditText and confirmLayout. Swapping
     * the pairs compiles silently.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideStartView,
            @NonNull TextView guideEndView, @NonNull TextView guideMidView,
            @NonNull DDUEditText inputEditText, @NonNull TextInputLayout inputLayout,
            @NonNull DDUEditText confirmEditText, @NonNull TextInputLayout confirmLayout) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.confirmEditText = confirmEditText;
        this.confirmLayout = confirmLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
