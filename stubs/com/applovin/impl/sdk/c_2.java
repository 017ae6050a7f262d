// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.c_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.sdk;

public class c_2 {
    c_2() {
    }

    public static final class a_2 {
        private a_2() {
        }
    }

    public interface b_2 {
        void a(a_2 event);
    }
}
