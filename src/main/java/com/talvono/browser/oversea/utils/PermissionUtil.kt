/*
 * Groups the runtime permissions the app asks for and filters a set down to those not yet granted.
 */
package com.talvono.browser.oversea.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * Each group is a Lazy, so callers read .value to get the array.
     */
    val locationPermissions = lazy {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    val cameraPermission = lazy {
        arrayOf(Manifest.permission.CAMERA)
    }

    private val storagePermissions = lazy {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    val notificationPermissions = lazy {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }

    // Returns the permissions that are not granted yet
    fun filterDeniedPermissions(context: Context, permissions: Array<String>): Array<String> {
        // Keeps the input order, and an empty input, or one where every permission is granted,
        // gives an empty array.
        return permissions.mapNotNull { permission ->
            permission.takeIf { ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED }
        }.toTypedArray()
    }
}
