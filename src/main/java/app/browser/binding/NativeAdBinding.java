/*
 * Holds typed references to the views of the native_ad_layout ad template, whose root is a
 * NativeAdView. inflate creates the tree without a parent and looks up each required child in a
 * fixed order. It fails with the name of the first missing ID. On success every child except the
 * attribution label is stored, and getRoot returns the NativeAdView.
 */
package app.browser.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final TextView advertiserView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView headlineView;
    @NonNull
    public final ShapeableImageView iconView;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final View storeView;

    /**
     * Arguments follow lookup order, not field order: headline, icon, body, advertiser, price,
     * media, rating, store, divider. inflate supplies the four TextViews and the two plain Views
     * in exactly this order.
     */
    public NativeAdBinding(@NonNull NativeAdView nativeAdView, @NonNull TextView textView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull MediaView mediaView, @NonNull RatingBar ratingBar, @NonNull View view, @NonNull View view2) {
        this.adView = nativeAdView;
        this.headlineView = textView;
        this.iconView = shapeableImageView;
        this.bodyView = textView2;
        this.advertiserView = textView3;
        this.priceView = textView4;
        this.mediaView = mediaView;
        this.ratingBar = ratingBar;
        this.storeView = view;
        this.dividerView = view2;
    }

    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root's layout attributes take effect only once the caller adds
        // the view to a container.
        View inflate = layoutInflater.inflate(R.layout.native_ad_layout, null, false);
        // i holds the ID of the lookup in progress, so the exception reports the first ID that was
        // not found. For example, if ad_native_media is missing, the checks stop there and its
        // name is reported even if later views are also missing.
        int i = R.id.ad_headline;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_headline);
        if (textView != null) {
            i = R.id.ad_icon;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ad_icon);
            if (shapeableImageView != null) {
                i = R.id.ad_native_body;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_body);
                if (textView2 != null) {
                    i = R.id.ad_native_advertiser;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_advertiser);
                    if (textView3 != null) {
                        i = R.id.ad_native_attribution;
                        // The attribution TextView must exist but is not kept in a field.
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_attribution)) != null) {
                            i = R.id.ad_native_price;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ad_native_price);
                            if (textView4 != null) {
                                i = R.id.ad_native_media;
                                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(inflate, R.id.ad_native_media);
                                if (mediaView != null) {
                                    i = R.id.ad_native_rating;
                                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.ad_native_rating);
                                    if (ratingBar != null) {
                                        i = R.id.ad_native_store;
                                        // The store view is held as a plain View, so any view
                                        // class under ad_native_store is accepted.
                                        View a = ViewBindings.findChildViewById(inflate, R.id.ad_native_store);
                                        if (a != null) {
                                            i = R.id.divider_view;
                                            View a2 = ViewBindings.findChildViewById(inflate, R.id.divider_view);
                                            if (a2 != null) {
                                                // The cast requires the layout root to be a
                                                // NativeAdView, or it throws ClassCastException.
                                                return new NativeAdBinding((NativeAdView) inflate, textView, shapeableImageView, textView2, textView3, textView4, mediaView, ratingBar, a, a2);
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
        // getResourceName converts the numeric ID in i to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.adView;
    }
}
