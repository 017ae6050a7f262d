/*
 * Logs the click_get_points_dialog_show analytics event each time it is called.
 */
package com.talvono.ai.feature.conversation

import app.analytics.EventLogger

fun ConversationScreenLambda9(
    analytics: EventLogger
) {
    analytics.logEvent("click_get_points_dialog_show")
}
