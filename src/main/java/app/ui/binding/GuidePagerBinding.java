/*
 * Binds an existing guide layout with a skip image, a page indicator, a divider, two frame
 * containers and a ViewPager2. bind checks the children one by one in a fixed order and builds the
 * binding only when all six are found. Otherwise it throws a NullPointerException naming the
 * resource of the first missing id. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talvono.browser.oversea.view.GuideViewPagerIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.browser.oversea.R;

/**
 * Guide panel with page indicator and pager.
 */
public final class GuidePagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView skipImageView;

    @NonNull
    public final GuideViewPagerIndicator pageIndicator;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final ViewPager2 guidePager;

    public GuidePagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView skipImageView,
            @NonNull GuideViewPagerIndicator pageIndicator, @NonNull View dividerView,
            @NonNull FrameLayout bottomContainer, @NonNull FrameLayout topContainer,
            @NonNull ViewPager2 guidePager) {
        this.rootView = rootView;
        this.skipImageView = skipImageView;
        this.pageIndicator = pageIndicator;
        this.dividerView = dividerView;
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.guidePager = guidePager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds guide_pager.xml; throws naming the first required view that is missing.
     */
    @NonNull
    public static GuidePagerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it still holds the id whose view was not
        // found.
        int id = R.id.skip_image_view;
        // ViewBindings.findChildViewById searches the root's children rather than the root itself.
        // It returns null when no child carries the id.
        ImageView skipImageView = ViewBindings.findChildViewById(rootView, id);
        if (skipImageView != null) {
            id = R.id.page_indicator;
            GuideViewPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator != null) {
                id = R.id.divider_view;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = R.id.bottom_container;
                    FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
                    if (bottomContainer != null) {
                        id = R.id.top_container;
                        FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
                        if (topContainer != null) {
                            id = R.id.guide_pager;
                            ViewPager2 guidePager = ViewBindings.findChildViewById(rootView, id);
                            if (guidePager != null) {
                                // Reached only when every lookup succeeded. The root must also be
                                // a ConstraintLayout, or the cast throws.
                                return new GuidePagerBinding((ConstraintLayout) rootView, skipImageView,
                                        pageIndicator, dividerView, bottomContainer, topContainer, guidePager);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the skip image and the indicator exist but the divider is missing, id
        // still holds the divider id, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
