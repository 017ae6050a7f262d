package app.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.EventLogger
import app.intent.openInBrowser

// The share and rate entries of FeedbackPopup.

private fun storeLink(context: Context) = "https://play.google.com/store/apps/details?id=" + context.packageName

/** Shares this app's store page as plain text through the system chooser. */
fun shareApp(context: Context, analyticsHelper: EventLogger) {
    analyticsHelper.logEvent("click_share_app")
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra(Intent.EXTRA_TEXT, storeLink(context))
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens this app's page in the store app, or in the browser when no store app handles it. */
fun rateApp(context: Context, analyticsHelper: EventLogger) {
    analyticsHelper.logEvent("click_rate_app")
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Exception) {
        context.openInBrowser(storeLink(context))
    }
}
