// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.ad.b_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.sdk.ad;

public class b_2 {
    b_2() {
    }

    public static Object J(com.applovin.impl.v4_2 p0) {
        return null;
    }

    public static Object D(com.applovin.impl.v4_2 p0) {
        return null;
    }

    public static Object e(com.applovin.impl.sdk.ad.b_2 p0, com.applovin.impl.v4_2 p1) {
        return null;
    }

    public static Object E(com.applovin.impl.sdk.ad.b_2 p0, com.applovin.impl.v4_2 p1) {
        return null;
    }

    public static Object d(com.applovin.impl.sdk.ad.b_2 p0, com.applovin.impl.v4_2 p1) {
        return null;
    }

    public static Object x(com.applovin.impl.sdk.ad.b_2 p0, com.applovin.impl.v4_2 p1) {
        return null;
    }

    public static Object z(Object p0, com.applovin.impl.v4_2 p1) {
        return null;
    }
}
