/*
 * Finds which permissions the app still lacks and turns the missing ones into a newline-separated
 * rationale built from string resources.
 */
package app.support3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talvono.browser.oversea.R

object PermissionUtils {
    val lazyPrimary by lazy { Any() }
    val lazySecondary by lazy { Any() }
    val lazyTertiary by lazy { Any() }

    /**
     * Keeps the input order and returns an empty array when every permission is granted or the
     * input is empty.
     */
    fun getDeniedPermissions(context: Context, permissions: Array<String>): Array<String> {
        val denied = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                denied.add(permission)
            }
        }
        return denied.toTypedArray()
    }

    fun buildPermissionRationale(context: Context, requiredPermissions: List<String>): String {
        val deniedPermissions = requiredPermissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }.toMutableList()
        // Both storage permissions map to the same text, so when both are denied only WRITE is
        // kept and the text appears once.
        if (deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            deniedPermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Location works the same way, but here COARSE is kept and FINE is dropped; if only one of
        // the pair is denied, it stays and still maps to the location text.
        if (deniedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            deniedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deniedPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Every entry after the first gets a leading newline. For example, denied CAMERA, FINE and
        // COARSE become CAMERA and COARSE, which give the camera text, a newline, then the
        // location text. An unlisted permission adds only that newline, and when no permissions
        // are denied the result is an empty string.
        val permissionList = deniedPermissions.mapIndexed { index, s -> when (s) {
                Manifest.permission.RECORD_AUDIO -> context.getString(R.string.preference_permissions_microphone)
                Manifest.permission.CAMERA -> context.getString(R.string.preference_permissions_camera)
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION -> context.getString(R.string.preference_permissions_location)
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.app_permissions_storage_rationale)
                else -> ""
            }.let { content -> if(index == 0) content else "${"\n"}$content" } }
            .fold("") { acc, content -> acc + content }
        return permissionList
    }
}
