/*
 * Builds the wallpaper picker's views in code instead of inflating XML, and keeps references to
 * the views that callers wire up. inflate creates a vertical root and adds, in order, the close
 * image aligned to the end, the full-width list and the centred apply row, which holds the lock
 * image before the label. The private constructor only stores these views.
 */
package app.ui.binding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the wallpaper picker sheet: a close button, the horizontal wallpaper list and the
 * apply button, which holds a lock icon and its label. Built in code, top to bottom.
 */
public final class WallpaperDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout applyButton;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final TextView applyText;

    private WallpaperDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout applyButton,
            @NonNull ImageView lockIcon, @NonNull TextView applyText) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.applyButton = applyButton;
        this.lockIcon = lockIcon;
        this.applyText = applyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Uses the same signature as generated bindings. The root is added to parent only when
     * attachToParent is true and parent is non-null, so a null parent returns a detached root.
     */
    @NonNull
    public static WallpaperDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root is full width and as tall as its three children together.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(com.talvono.browser.oversea.R.drawable.ic_close);
        // Weight 0 gives the button no share of spare space. The gravity set right after is
        // applied to the params that addView stored, and it moves the button to the end edge
        // because the root is vertical.
        root.addView(closeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).gravity = Gravity.END;
        // No layout manager or adapter is set here, and a RecyclerView shows no items until
        // callers set both.
        RecyclerView recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout applyButton = new LinearLayout(context);
        applyButton.setGravity(Gravity.CENTER);
        ImageView lockIcon = new ImageView(context);
        lockIcon.setImageResource(com.talvono.browser.oversea.R.drawable.ic_lock);
        TextView applyText = new TextView(context);
        // The lock icon is added first, so it sits before the label. The row's default horizontal
        // orientation puts them side by side, and CENTER gravity centres the pair.
        applyButton.addView(lockIcon);
        applyButton.addView(applyText);
        root.addView(applyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new WallpaperDialogBinding(root, closeButton, recyclerView, applyButton, lockIcon,
                applyText);
    }
}
