package ext

import android.content.Context
import android.content.Intent
import mozilla.components.concept.engine.prompt.ShareData

/**
 * Opens the system share sheet for [data]: the titles as the subject, and each item's text and
 * url, one per line, as the shared text. Returns whether a share target was started.
 */
fun Context.share(data: List<ShareData>): Boolean {
    val subject = data.mapNotNull { it.title?.takeIf(String::isNotBlank) }.joinToString(", ")
    val text = data.flatMap { listOfNotNull(it.text, it.url) }.joinToString("\n")
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        if (subject.isNotEmpty()) putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(chooser)
        true
    } catch (e: android.content.ActivityNotFoundException) {
        false
    }
}
