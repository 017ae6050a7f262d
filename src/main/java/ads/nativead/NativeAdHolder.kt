/*
 * Mutable holder pairing a loaded native ad with a supplier of extra ad information.
 */
package ads.nativead

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdHolder {
    var nativeAd: NativeAd? = null
    var adInfo: (() -> Any?)? = null
}
