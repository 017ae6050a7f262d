// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.z0_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class z0_2 {
    z0_2() {
    }

    public static void i(com.applovin.impl.z0_2 p0) {
    }

    public static void g(com.applovin.impl.z0_2 p0, android.view.View p1) {
    }

    public static void f(com.applovin.impl.z0_2 p0) {
    }
}
