/*
 * Requests runtime permissions from a fragment. It finds which of the asked-for permissions are
 * still denied, then either reports at once or shows a confirm dialog first. One
 * PermissionResultCallback per request carries the outcome and is also handed to the dialog's
 * handlers. Both dialogs are dismissed with the fragment's lifecycle.
 */
package app.browser.callbacks2

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.Fragment
import app.browser.callbacks.MessageDialog
import app.chat.data.ConversationUpdateAction
import app.dialogs.ConfirmDialog
import app.support3.PermissionUtils
import com.talvono.browser.oversea.base.PermissionStatus

open class PermissionRequestFragment : Fragment() {
    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(
        RequestMultiplePermissions(),
        permissionsResult(this)
    )
    var onResult: ((PermissionStatus) -> Unit)? = null

    final override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    var dialog: MessageDialog? = null

    /** The rationale shown by [requestPermissions]; it goes with the screen's view. */
    private var rationale: ConfirmDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        rationale?.dismiss()
        rationale = null
    }
    /**
     * Example: camera and microphone are asked for, only microphone is denied, and showRationale
     * is false. With returnDenied true the callback gets [microphone]; with false it gets null.
     */
    fun requestPermissions(
        permissions: Array<String>,
        showRationale: Boolean,
        returnDenied: Boolean,
        callback: ((PermissionStatus) -> Unit)?
    ) {
        val onDenied = PermissionResultCallback(this, callback)
        val lazyPrimary = PermissionUtils.lazyPrimary
        val deniedPermissions = PermissionUtils.getDeniedPermissions(requireContext(), permissions)
        // When nothing is denied, an empty array is reported and no dialog is shown.
        if (deniedPermissions.isEmpty()) {
            onDenied(arrayOf())
            return
        }
        if (showRationale) {
            val content =
                PermissionUtils.buildPermissionRationale(requireContext(), deniedPermissions.toList())
            val defaultValue = ConfirmDialog.DEFAULT_VALUE
            // Stored before showing so onDestroyView can dismiss it.
            ConfirmDialog(requireContext()).also { rationale = it }.showIfAlive(
                ConversationUpdateAction(
                    1,
                    content,
                    DismissCallback(this, onDenied),
                    RequestCallback(this, deniedPermissions, onDenied)
                )::invoke
            )
        } else {
            onDenied(if (returnDenied) deniedPermissions else null)
        }
    }
}
