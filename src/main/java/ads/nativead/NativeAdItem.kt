/*
 * Wraps a loaded native ad as a news feed entry and fills one of two ad layouts with its assets.
 * bindAdView fills the full layout, media content and body text included. bindCompactAdView fills
 * a smaller layout without media or body, and shows an optional badge with its own click handler.
 * Both methods assign binding widgets to the NativeAdView asset slots, copy each asset the ad has,
 * hide each asset it lacks, and only then register the ad with the view.
 */
package ads.nativead

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.browser.binding.AdButtonBinding
import app.browser.binding.NativeAdBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The id is forwarded to NewsItem, so the ad can be passed wherever a NewsItem is expected;
 * original is the SDK ad whose assets are shown.
 */
class NativeAdItem(
    override val id: String,
    val original: NativeAd,
    val tag: String?
) : NewsItem(id) {
    var clickListener: (() -> Unit)? = null

    /**
     * The binding's views must match the casts below: TextView for the headline, body,
     * call-to-action and advertiser slots, ImageView for the icon, and RatingBar for the rating;
     * any other type throws ClassCastException.
     */
    fun bindAdView(binding: NativeAdBinding) {
        val adView: NativeAdView = binding.adView
        // Set the media view.
        adView.mediaView = binding.mediaView
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        // Set other ad assets.
        adView.headlineView = binding.priceView
        // These slot assignments decide where each asset is written below: the headline text lands
        // in priceView, the call-to-action in advertiserView, and the advertiser name in
        // headlineView.
        adView.bodyView = binding.bodyView
        adView.callToActionView = binding.advertiserView
        adView.iconView = binding.iconView
        adView.starRatingView = binding.ratingBar
        adView.advertiserView = binding.headlineView
        val nativeAd = original
        (adView.headlineView as TextView).text = nativeAd.headline
        // Media content is set only when the ad has some; otherwise the media view is left as it
        // was.
        nativeAd.mediaContent?.let { adView.mediaView?.setMediaContent(it) }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's layout space, so the card keeps its size when this asset
            // is missing.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        // Icon source order: a ready drawable is set directly; otherwise a URI is loaded
        // asynchronously through Coil's shared loader into the icon view; with neither, the icon
        // is GONE and frees its space. Example: a null drawable and a non-null uri enqueue a
        // request, the view is shown at once, and the image appears when loading finishes.
        if (nativeAd.icon?.drawable == null) {
            if (nativeAd.icon?.uri == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                SingletonImageLoader.get(binding.iconView.context).enqueue(
                    ImageRequest.Builder(binding.iconView.context).apply {
                        data(nativeAd.icon?.uri)
                        target(binding.iconView)
                    }.build()
                )
                adView.iconView?.visibility = View.VISIBLE
            }
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // The null check guarantees the !! below succeeds; the Double rating is narrowed to Float
        // for RatingBar.
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * When hasButton is true, the badge is shown and its clicks call onClick; when false, the
     * badge is GONE. No media or body slots are bound in this layout.
     */
    fun bindCompactAdView(binding: AdButtonBinding, hasButton: Boolean, onClick: () -> Unit) {
        val adView: NativeAdView = binding.adView

        binding.badgeView.apply {
            visibility = if (hasButton) View.VISIBLE else View.GONE
            if (hasButton) {
                setOnClickListener { onClick.invoke() }
            }
        }
        // Set other ad assets.
        adView.headlineView = binding.advertiserView
        // Here the headline text goes into advertiserView and the advertiser name into
        // headlineView; the call-to-action view must be a Button, as cast below.
        adView.callToActionView = binding.callToActionView
        adView.iconView = binding.iconView
        adView.starRatingView = binding.ratingBar
        adView.advertiserView = binding.headlineView
        val nativeAd = original
        (adView.headlineView as TextView).text = nativeAd.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Same icon order as bindAdView: drawable first, then URI load, else GONE.
        if (nativeAd.icon?.drawable == null) {
            if (nativeAd.icon?.uri == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                SingletonImageLoader.get(binding.iconView.context).enqueue(
                    ImageRequest.Builder(binding.iconView.context).apply {
                        data(nativeAd.icon?.uri)
                        target(binding.iconView)
                    }.build()
                )
                adView.iconView?.visibility = View.VISIBLE
            }
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
