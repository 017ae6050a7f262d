// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.d_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.sdk;

public class d_2 {
    d_2() {
    }

    public static void b(com.applovin.impl.sdk.d_2 p0, com.applovin.impl.sdk.c_2.a_2 p1) {
    }
}
