/*
 * Gives fragments a runtime permission flow. requestPermissions drops permissions that are already
 * granted and can show a dialog explaining the rest. It then either launches the system request or
 * answers the callback directly. The system result arrives in a launcher registered at
 * construction, as the Activity Result API requires, and reaches the caller through a callback
 * stored in a field, so a second request made before the first returns replaces it.
 */
package com.talvono.browser.oversea.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.components.dialog.CommonDialog
import com.talvono.browser.oversea.utils.PermissionUtil

open class BaseFragment : Fragment() {

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Set only when the system request is launched. It is cleared after a result is delivered, but
     * a result that arrives while the fragment is detached is dropped and leaves it set.
     */
    private var permissionCallback: ((PermissionStatus) -> Unit)? = null

    /**
     * Reports ALLOW only if every requested permission came back granted (an empty result also
     * counts as ALLOW), REJECT when the system may still ask for a refused one, else
     * REJECT_AND_DO_NOT_ASK_AGAIN. The stored callback is cleared after one use.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (isAdded) {
            val denied = result.filterValues { !it }.keys
            if (denied.isEmpty()) {
                permissionCallback?.invoke(PermissionStatus.ALLOW)
            } else if (denied.any { shouldShowRequestPermissionRationale(it) }) {
                permissionCallback?.invoke(PermissionStatus.REJECT)
            } else {
                permissionCallback?.invoke(PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN)
            }
            permissionCallback = null
        }
    }

    /**
     * Maps a single grant to ALLOW and a refusal to REJECT, without checking whether the system
     * may still ask again.
     */
    @Suppress("UNUSED_VARIABLE")
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (isAdded) {
            if (it) {
                permissionCallback?.invoke(PermissionStatus.ALLOW)
            } else {
                permissionCallback?.invoke(PermissionStatus.REJECT)
            }
            permissionCallback = null
        }
    }

    /**
     * 处理app权限请求
     *
     * @param permissions  请求权限list
     * @param showDialogOnDeniedPermission  当出现未授予权限时弹框提示
     * @param requestAllDenied              不弹框时是否直接请求未授予的权限，否则回调拒绝
     * @param callback      回调
     */
    fun requestPermissions(
        permissions: Array<String>,
        showDialogOnDeniedPermission: Boolean,
        requestAllDenied: Boolean,
        callback: (PermissionStatus) -> Unit,
    ) {
        // Final step for every path. Null means refuse without asking, an empty array means
        // everything is already granted, and otherwise the array goes to the system request. When
        // the fragment is detached it does nothing, so the callback is never called.
        fun permissionsCheck(deniedPermissions: Array<String>?) {
            if (isAdded) {
                when {
                    deniedPermissions == null -> {
                        callback(PermissionStatus.REJECT)
                    }

                    deniedPermissions.isNotEmpty() -> {
                        this.permissionCallback = callback
                        permissionLauncher.launch(deniedPermissions)
                    }

                    else -> {
                        callback(PermissionStatus.ALLOW)
                    }
                }
            }
        }
        val deniedPermissions = PermissionUtil.filterDeniedPermissions(requireContext(), permissions)
        if (deniedPermissions.isNotEmpty()) {
            if (showDialogOnDeniedPermission) {
                val context = requireContext()
                // A mutable copy used only for the dialog text; the full denied array is still
                // what gets requested.
                val deniedList = deniedPermissions.toList().filter {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }.toMutableList()

                // 同类权限只保留一条提示
                if (deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    // Both storage permissions share one hint, so with both denied only WRITE
                    // remains and the hint shows once; for location, COARSE is the one kept.
                    deniedList.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                if (deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    deniedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    deniedList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                // Hints are joined by newlines, and a permission with no hint still adds its
                // separator: denied CAMERA then RECORD_AUDIO gives the camera hint plus a trailing
                // newline.
                var msg = ""
                deniedList.forEachIndexed { index, permission ->
                    if (index != 0) {
                        msg += "\n"
                    }
                    val permissionHint = when (permission) {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                            -> context.getString(R.string.permission_storage_hint)

                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                            -> context.getString(R.string.permission_location_hint)

                        Manifest.permission.CAMERA
                            -> context.getString(R.string.permission_camera_hint)

                        else -> null
                    }
                    permissionHint?.let {
                        msg += it
                    }
                }

                // The first action refuses without asking the system, and the second requests
                // every denied permission; both check isAdded because the dialog can outlive the
                // fragment's attachment.
                CommonDialog.showRequestPermissionDialog(
                    requireContext(),
                    msg,
                    {
                        if (isAdded) {
                            permissionsCheck(null)
                        }
                    },
                    {
                        if (isAdded) {
                            permissionsCheck(deniedPermissions)
                        }
                    },
                )
            } else {
                // With no dialog, requestAllDenied decides between asking the system and answering
                // REJECT at once.
                permissionsCheck(if (requestAllDenied) deniedPermissions else null)
            }
        } else {
            // With nothing denied, the empty array takes the ALLOW branch and no system request is
            // launched.
            permissionsCheck(arrayOf())
        }

    }
}
