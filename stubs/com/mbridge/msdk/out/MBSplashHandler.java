// Stand-in for the Mintegral (MBridge) SDK (not served here): com.mbridge.msdk.out.MBSplashHandler,
// with the two listener setters the app calls. It keeps the listeners; no splash ad ever loads here.
package com.mbridge.msdk.out;

public class MBSplashHandler {
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }
}
