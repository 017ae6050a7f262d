// Stand-in for play-services-ads (not served here): com.google.android.gms.ads.rewarded.RewardItem
// (the app only passes it on).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
