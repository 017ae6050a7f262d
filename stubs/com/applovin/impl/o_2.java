// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.o_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class o_2 {
    o_2() {
    }

    public static void d(com.applovin.impl.o_2 p0, com.applovin.impl.sdk.k_2 p1, com.applovin.impl.m_2 p2, com.applovin.impl.d2_2 p3, com.applovin.impl.j2_2 p4) {
    }
}
