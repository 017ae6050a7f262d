// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.adview.a_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.adview;

public class a_2 {
    a_2() {
    }

    public static void l(com.applovin.impl.adview.a_2 p0) {
    }

    public static void u(com.applovin.impl.adview.a_2 p0) {
    }

    public static void k(com.applovin.impl.adview.a_2 p0) {
    }

    public static void d(android.webkit.WebView p0) {
    }

    public static void t(com.applovin.impl.adview.a_2 p0, android.webkit.WebView p1) {
    }

    public static void a(com.applovin.impl.adview.a_2 p0, android.view.MotionEvent p1) {
    }
}
