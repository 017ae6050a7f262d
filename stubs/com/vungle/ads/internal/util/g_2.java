// Stand-in for the Vungle SDK (not served here): the minified class com.vungle.ads.internal.util.g_2
// (as the app names it), only its static members a and b.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    private g_2() {
    }

    public static void a(String tag, Function1 callback) {
    }

    public static void b(String tag, Function2 callback) {
    }
}
