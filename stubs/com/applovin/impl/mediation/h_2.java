// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.mediation.h_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.mediation;

public class h_2 {
    h_2() {
    }

    public static void d(com.applovin.impl.mediation.h_2 p0, android.app.Activity p1) {
    }
}
