/*
 * Holds typed references to the views of the site_ordinary_item ad layout, whose root is a
 * NativeAdView. The static inflate call builds the view tree, checks that each required child ID
 * is present, and hands the found views to the constructor. getRoot then exposes the NativeAdView
 * so a caller can add it to a container. Several children are checked only for presence and are
 * not kept as fields.
 */
package app.browser.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdButtonBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    /**
     * Holds the TextView found under R.id.ad_native_price.
     */
    @NonNull
    public final TextView advertiserView;
    /**
     * Holds the ImageView found under R.id.ordinary_ad_icon.
     */
    @NonNull
    public final ImageView badgeView;
    /**
     * Holds the button found under R.id.ad_native_advertiser.
     */
    @NonNull
    public final AppCompatButton callToActionView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView headlineView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RatingBar ratingBar;

    /**
     * Parameters follow lookup order, not field order: headline, icon, button, price text, rating
     * bar, ordinary icon, divider. inflate passes the views in exactly this order, so swapping the
     * two TextView or two ImageView arguments would bind the wrong view without any error.
     */
    public AdButtonBinding(@NonNull NativeAdView nativeAdView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull AppCompatButton appCompatButton, @NonNull TextView textView2, @NonNull RatingBar ratingBar, @NonNull ImageView imageView2, @NonNull View view) {
        this.adView = nativeAdView;
        this.headlineView = textView;
        this.iconView = imageView;
        this.callToActionView = appCompatButton;
        this.advertiserView = textView2;
        this.ratingBar = ratingBar;
        this.badgeView = imageView2;
        this.dividerView = view;
    }

    @NonNull
    public static AdButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_* attributes are not turned into layout parameters
        // until the caller adds the view to a container.
        View inflate = layoutInflater.inflate(R.layout.site_ordinary_item, null, false);
        // i is set to the ID about to be searched before each lookup, so the exception below names
        // the first missing view; for example, if ad_icon is absent, i still holds R.id.ad_icon
        // when the checks stop.
        int i = R.id.ad_headline;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_headline);
        if (textView != null) {
            i = R.id.ad_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ad_icon);
            if (imageView != null) {
                i = R.id.ad_native_advertiser;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.ad_native_advertiser);
                if (appCompatButton != null) {
                    i = R.id.ad_native_attribution;
                    // The attribution view must exist but is not stored; app_info, root_container,
                    // summary_container and title_container get the same presence-only check.
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_attribution)) != null) {
                        i = R.id.ad_native_price;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_price);
                        if (textView2 != null) {
                            i = R.id.ad_native_rating;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.ad_native_rating);
                            if (ratingBar != null) {
                                i = R.id.app_info;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.app_info)) != null) {
                                    i = R.id.ordinary_ad_icon;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ordinary_ad_icon);
                                    if (imageView2 != null) {
                                        i = R.id.root_container;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.root_container)) != null) {
                                            i = R.id.divider_view;
                                            View a = ViewBindings.findChildViewById(inflate, R.id.divider_view);
                                            if (a != null) {
                                                i = R.id.summary_container;
                                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.summary_container)) != null) {
                                                    i = R.id.title_container;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.title_container)) != null) {
                                                        // The cast requires the layout's top element to be a
                                                        // NativeAdView; any other root class throws
                                                        // ClassCastException here.
                                                        return new AdButtonBinding((NativeAdView) inflate, textView, imageView, appCompatButton, textView2, ratingBar, imageView2, a);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns the inflated NativeAdView, the object passed as the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.adView;
    }
}
