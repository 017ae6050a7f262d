package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talvono.browser.oversea.view.GuideViewPagerIndicator;

import androidx.viewbinding.ViewBinding;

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

    /**
     * bottomContainer comes before topContainer in the argument list. Both are FrameLayouts, so
     * passing them top-first compiles and silently swaps them. pageIndicator and guidePager are
     * stored independently; nothing here links the two.
     */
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
}
