// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.t5_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class t5_2 {
    t5_2() {
    }

    public static void h(com.applovin.impl.t5_2 p0) {
    }
}
