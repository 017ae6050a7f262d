// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.r1_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class r1_2 {
    r1_2() {
    }

    public static void g(com.applovin.impl.r1_2 p0) {
    }

    public static void e(com.applovin.impl.r1_2 p0, android.view.View p1) {
    }

    public static void h(com.applovin.impl.r1_2 p0, String p1) {
    }

    public static void m(com.applovin.impl.adview.g_2 p0, Runnable p1) {
    }
}
