// Stand-in for play-services-ads (not served here):
// com.google.android.gms.ads.initialization.AdapterStatus.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
