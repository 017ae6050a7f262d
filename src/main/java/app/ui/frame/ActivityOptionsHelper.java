/*
 * Sets the pending-intent background start mode on options to the fixed value 1.
 */
package app.ui.frame;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    public static ActivityOptions withBackgroundActivityStartMode(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }
}
