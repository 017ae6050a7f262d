// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.s1_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class s1_2 {
    s1_2() {
    }

    public static void F(com.applovin.impl.s1_2 p0) {
    }

    public static void D(com.applovin.impl.s1_2 p0) {
    }
}
