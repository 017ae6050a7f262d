package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TextListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * textView comes before recyclerView here, the reverse of the field order. Their types differ,
     * so a swap fails to compile.
     */
    public TextListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
