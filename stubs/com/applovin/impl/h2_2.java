// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.h2_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class h2_2 {
    h2_2() {
    }

    public static void c(com.applovin.impl.h2_2 p0, com.applovin.impl.sdk.ad.b_2 p1) {
    }
}
