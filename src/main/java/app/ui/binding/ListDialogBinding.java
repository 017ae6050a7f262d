/*
 * Gives ListDialog typed fields for its choice list and its cancel and confirm buttons. inflate
 * builds list_dialog detached and adds it to parent only when asked. It does the three lookups
 * itself and hands the views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.talvono.browser.oversea.R;

import androidx.viewbinding.ViewBinding;

/** The views of ListDialog (list_dialog.xml): the list of choices and its two buttons. */
public final class ListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * Public and free of lookups, so any four matching views can be wrapped without inflating the
     * layout.
     */
    public ListDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
            @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view unattached for callers that place it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout. An id missing from the layout passes null for that
        // field.
        return new ListDialogBinding((LinearLayout) root, root.findViewById(R.id.item_list),
                root.findViewById(R.id.cancel_button), root.findViewById(R.id.confirm_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
