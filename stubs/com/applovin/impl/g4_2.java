// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.g4_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class g4_2 {
    g4_2() {
    }

    public static void c(g4_2 p0, b_2 p1) {
    }

    public static final class b_2 {
        private b_2() {
        }
    }
}
