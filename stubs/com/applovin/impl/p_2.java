// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.p_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class p_2 {
    p_2() {
    }

    public static void c(com.applovin.impl.m_2 p0, com.applovin.impl.sdk.k_2 p1, com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity p2) {
    }
}
