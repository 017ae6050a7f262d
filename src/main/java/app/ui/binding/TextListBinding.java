/*
 * Binds history_text_list, a ConstraintLayout root with a text view and a RecyclerView. inflate
 * builds the tree, adds it to parent when asked, and passes the root to bind, which looks both
 * children up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

public final class TextListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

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

    @NonNull
    public static TextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; attaching is done by hand below and needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.history_text_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextListBinding bind(@NonNull View view) {
        // The order, text_view then recycler_view, follows the constructor, which takes the text
        // before the list.
        return new TextListBinding((ConstraintLayout) view,
                view.findViewById(R.id.text_view), view.findViewById(R.id.recycler_view));
    }
}
