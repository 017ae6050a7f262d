// Stand-in for the Mintegral (MBridge) SDK (not served here): com.mbridge.msdk.out.MBSplashLoadListener.
// The app calls none of its members, so none are listed.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
}
