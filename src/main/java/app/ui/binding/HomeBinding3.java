/*
 * Holds ten views of a panel built around a tabbed ViewPager2: the root, a card, two inner
 * ConstraintLayouts, a title, a TabLayout, two ImageButtons and an overlay View. No inflate or
 * bind method exists in this class, so the caller finds each view and passes it to the
 * constructor. getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Panel with tabbed pager content.
 */
public final class HomeBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View overlayView;

    /**
     * Several parameters share types: two ImageButtons, and three ConstraintLayouts. Their order
     * is what keeps each field on the intended view: menu before close, and root, then content,
     * then toolbar.
     */
    public HomeBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageButton menuButton,
            @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TabLayout tabLayout,
            @NonNull ImageButton closeButton, @NonNull ConstraintLayout toolbarLayout,
            @NonNull ViewPager2 viewPager, @NonNull View overlayView) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.closeButton = closeButton;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
