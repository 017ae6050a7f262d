// Stand-in for the Vungle SDK (not served here): com.vungle.ads.internal.session.UnclosedAdDetector,
// only its minified static members a and c.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    UnclosedAdDetector() {
    }

    public static void a(UnclosedAdDetector detector, String value) {
    }

    public static void c(UnclosedAdDetector detector) {
    }
}
