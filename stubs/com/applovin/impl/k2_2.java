// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.k2_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl;

public class k2_2 {
    k2_2() {
    }

    public void notifyDataSetChanged() {
    }

    public interface a_2 {
        void a(com.applovin.impl.d2_2 first, com.applovin.impl.j2_2 second);
    }
}
