package ext

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import mozilla.components.concept.engine.prompt.ShareData

/**
 * Opens the system share sheet for [data]: the titles as the subject, and each item's text and
 * url, one per line, as the shared text; an item whose url is a file path (a download) goes out
 * as the file itself, under the app's FileProvider. Returns whether a share target was started.
 */
fun Context.share(data: List<ShareData>): Boolean {
    val subject = data.mapNotNull { it.title?.takeIf(String::isNotBlank) }.joinToString(", ")
    val text = data.flatMap { listOfNotNull(it.text, it.url) }.joinToString("\n")
    val files = data.mapNotNull { it.url?.takeIf { url -> url.startsWith("/") }?.let(::File) }
    val uris = ArrayList(files.map { FileProvider.getUriForFile(this, "$packageName.fileprovider", it) })
    val send = when (uris.size) {
        0 -> Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        1 -> Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
            .setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(files[0].extension) ?: "*/*")
        else -> Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    }.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    if (subject.isNotEmpty()) send.putExtra(Intent.EXTRA_SUBJECT, subject)
    val chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        startActivity(chooser)
        true
    } catch (e: android.content.ActivityNotFoundException) {
        false
    }
}
