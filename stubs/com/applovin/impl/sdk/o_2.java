// Stand-in for an AppLovin SDK internal (minified; not in the served applovin-sdk jar):
// com.applovin.impl.sdk.o_2, as the app names it: the SDK's logger, with only the member the app
// calls. Here a line goes to android.util.Log.
package com.applovin.impl.sdk;

import android.util.Log;

public class o_2 {
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
