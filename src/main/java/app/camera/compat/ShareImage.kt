package app.camera.compat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The image share of the facade CommonUtilsKt.shareImage (CommonUtilsKt.java), which is left out
 * of the build, in a file of its own so that its Kotlin callers build. A file takes precedence over
 * [imageUri]; every failure is dropped and the call returns normally.
 */
fun shareImage(context: Context, imageUri: String?, file: File?) {
    if (file == null && imageUri == null) return
    runCatching {
        val uri: Uri = if (file != null) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.parse(imageUri)
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Read permission goes to each app that can handle the share, and again to the chooser's
        // targets: the read flag on the intent does not reach them through the chooser.
        for (info in context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, "Share Image")
        for (info in context.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(chooser)
    }
}
