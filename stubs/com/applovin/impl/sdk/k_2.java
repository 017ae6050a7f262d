// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.k_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.sdk;

public class k_2 {
    k_2() {
    }

    public static void i(com.applovin.impl.sdk.k_2 p0) {
    }

    public static void j(com.applovin.impl.sdk.k_2 p0) {
    }

    public static void k(com.applovin.impl.sdk.k_2 p0) {
    }

    public static void a(com.applovin.impl.sdk.k_2 p0, com.applovin.sdk.AppLovinSdk.SdkInitializationListener p1) {
    }

    public static void n(com.applovin.impl.sdk.k_2 p0, com.applovin.sdk.AppLovinSdkInitializationConfiguration p1) {
    }
}
