/*
 * Wraps an already inflated layout rooted at a ConstraintLayout and exposes its icon, TabLayout
 * and ViewPager2 children. bind does no inflation; it only looks the children up by ID.
 */
package app.browser.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvono.browser.oversea.R;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TabLayout tabLayout;

    public TabsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.tabLayout = tabLayout;
        this.pager = viewPager2;
    }

    /** Finds the views in tabs.xml's root, as the news fragment's content view. */
    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, and each child is typed by its constructor
        // parameter, so a different class throws ClassCastException. A missing ID is not checked
        // and leaves a null field.
        return new TabsBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.icon_view),
            rootView.findViewById(R.id.tab_layout), rootView.findViewById(R.id.pager));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
