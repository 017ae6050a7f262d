// Stand-in for play-services-ads (not served here): com.google.android.gms.ads.AdRequest, with only the
// members the app calls. A request carries nothing; every load made with it fails as with no network.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
