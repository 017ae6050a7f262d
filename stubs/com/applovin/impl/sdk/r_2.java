// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.r_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.sdk;

public class r_2 {
    r_2() {
    }

    public static void d(com.applovin.impl.sdk.r_2 p0, android.adservices.topics.GetTopicsRequest p1) {
    }

    public static void e(com.applovin.impl.sdk.r_2 p0, java.util.List p1) {
    }
}
