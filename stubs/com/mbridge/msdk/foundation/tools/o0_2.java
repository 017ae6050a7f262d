// Stand-in for the Mintegral (MBridge) SDK (not served here): the minified logger class
// com.mbridge.msdk.foundation.tools.o0_2 (as the app names it), only its static members a and b.
// Here a line goes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class o0_2 {
    private o0_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
