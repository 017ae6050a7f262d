// Stand-in for the Vungle SDK (not served here): the minified class com.vungle.ads.internal.load.b_2
// (as the app names it) and its nested class a with the static member a.
// It is the body of a lambda inside the SDK that the app's merged lambda classes call. Here no
// Vungle ad is ever made, so it has nothing to act on and does nothing.
package com.vungle.ads.internal.load;

public class b_2 {
    b_2() {
    }

    public static final class a {
        private a() {
        }

        public static void a(b_2 loader, Throwable error) {
        }
    }
}
