// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.mediation.debugger.ui.testmode.a_2,
// as the app names it, with only the members the app's merged lambda classes call.
// These are bodies of lambdas inside the SDK; no such SDK object is ever made here, so they
// do nothing.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a_2 {
    a_2() {
    }

    public static void a(com.applovin.impl.mediation.debugger.ui.testmode.a_2 p0, android.view.View p1) {
    }

    public static void b(com.applovin.impl.mediation.debugger.ui.testmode.a_2 p0, android.view.View p1) {
    }

    public static void c(com.applovin.impl.mediation.debugger.ui.testmode.a_2 p0, android.view.View p1) {
    }

    public static void d(com.applovin.impl.mediation.debugger.ui.testmode.a_2 p0, android.view.View p1) {
    }
}
