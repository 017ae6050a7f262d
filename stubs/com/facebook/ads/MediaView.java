// Stand-in for the Meta Audience Network SDK (not served here): com.facebook.ads.MediaView, named by the app
// only as a type (no Audience Network ad is ever shown here).
package com.facebook.ads;

public class MediaView {
    MediaView() {
    }
}
