/*
 * Holds typed references to the many views of the home screen, rooted in a ConstraintLayout.
 * Instances come from inflate, which hands the whole job to HomeBinding2Inflater, or from the
 * constructor, which takes fifteen views in a fixed order. The promotion view and the parent view
 * are each reachable under two field names that point at the same object. Four non-final fields
 * sit outside the constructor and are left null by it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.CommonBottomTipsView;
import com.talvono.browser.oversea.view.FloatPromotionView;
import com.talvono.browser.oversea.view.HomeBottomBar;
import com.talvono.browser.oversea.view.HomeParentView;
import com.talvono.browser.oversea.view.HomeWeatherView;
import com.talvono.browser.oversea.view.ai.AiGuideView;
import com.talvono.browser.oversea.view.shortcut.ShortcutView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class HomeBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AiGuideView aiGuideView;

    @NonNull
    public final HomeBottomBar bottomBar;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final CommonBottomTipsView bottomTipsView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final HomeParentView parentView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final BrowserSearchView searchView;

    @NonNull
    public final HomeWeatherView weatherView;

    @NonNull
    public final FloatPromotionView promotionView;

    @NonNull
    public final ShortcutView shortcutView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView menuIconView;

    /** promotionView and parentView under the home screen's names. */
    @NonNull
    public final FloatPromotionView floatPromotionView;

    @NonNull
    public final HomeParentView homeParentView;

    /** Views of fragment_home that the constructor does not take; set by inflate. */
    public ImageView ivPromotion, ivWallpaper;
    /**
     * These four fields are not final and the constructor never sets them, so each stays null
     * until some code writes to it; readers must handle null.
     */
    public View wallpaperMask, flVoice;

    @NonNull
    public static HomeBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns whatever HomeBinding2Inflater builds; this class adds no checks of its own.
        return HomeBinding2Inflater.inflate(inflater, parent, attachToParent);
    }

    /**
     * Fifteen parameters, several sharing the type ImageView or View. The order here, not the
     * names, decides which field gets which view, so callers must match it exactly.
     */
    public HomeBinding2(@NonNull ConstraintLayout rootView, @NonNull AiGuideView aiGuideView,
                        @NonNull HomeBottomBar bottomBar, @NonNull CommonBottomTipsView bottomTipsView,
                        @NonNull FloatPromotionView promotionView, @NonNull ImageView leftIconView,
                        @NonNull View backgroundView, @NonNull HomeParentView parentView,
                        @NonNull ImageView rightIconView, @NonNull FrameLayout contentFrame,
                        @NonNull BrowserSearchView searchView, @NonNull ShortcutView shortcutView,
                        @NonNull View statusBarView, @NonNull ImageView menuIconView,
                        @NonNull HomeWeatherView weatherView) {
        this.root = rootView;
        this.aiGuideView = aiGuideView;
        this.bottomBar = bottomBar;
        this.bottomTipsView = bottomTipsView;
        this.promotionView = promotionView;
        this.leftIconView = leftIconView;
        this.backgroundView = backgroundView;
        this.parentView = parentView;
        this.rightIconView = rightIconView;
        this.contentFrame = contentFrame;
        this.searchView = searchView;
        this.shortcutView = shortcutView;
        this.statusBarView = statusBarView;
        this.menuIconView = menuIconView;
        this.weatherView = weatherView;
        // The alias fields are filled from the same arguments as promotionView and parentView, so
        // each pair always refers to one object and a change made through either name shows
        // through both.
        this.floatPromotionView = promotionView;
        this.homeParentView = parentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
