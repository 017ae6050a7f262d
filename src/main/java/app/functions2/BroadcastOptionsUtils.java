/*
 * Turns on identity sharing for the given broadcast options and returns the setter's result, so
 * calls can be chained.
 */
package app.functions2;

import android.app.BroadcastOptions;

public final class BroadcastOptionsUtils {
    public static BroadcastOptions withShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }
}
