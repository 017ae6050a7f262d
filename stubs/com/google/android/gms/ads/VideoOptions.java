// Stand-in for play-services-ads (not served here): com.google.android.gms.ads.VideoOptions.
package com.google.android.gms.ads;

/**
 * Keeps only start-muted, true unless set; unlike play-services-ads, it offers no other video
 * options and no getters.
 */
public final class VideoOptions {
    final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
