// Stand-in for play-services-ads (not served here): com.google.android.gms.ads.MediaContent, the type of a
// native ad's media that the app hands to a MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
