// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.y3_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class y3_2 {
    y3_2() {
    }

    public static void o(com.applovin.impl.y3_2 p0) {
    }

    public static void t(com.applovin.impl.y3_2 p0) {
    }

    public static void s(com.applovin.impl.y3_2 p0) {
    }

    public static void r(com.applovin.impl.y3_2 p0) {
    }

    public static void l(com.applovin.impl.y3_2 p0) {
    }
}
