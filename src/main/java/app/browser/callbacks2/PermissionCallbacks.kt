package app.browser.callbacks2

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.browser.callbacks.MessageDialog
import app.support3.PermissionUtils
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.PermissionStatus

/*
 * PermissionRequestFragment's callbacks. Each is the body of one case of a merged lambda class
 * (named at each) whose other cases cannot build, so the fragment uses these instead.
 */

/**
 * SwitchCallback1 case 0: asks for the denied permissions. Null (no request wanted) reports
 * REJECT, an empty array (nothing denied) ALLOW; otherwise the callback waits for the launcher's
 * answer. A detached fragment reports nothing.
 */
class PermissionResultCallback(
    private val fragment: PermissionRequestFragment,
    private val callback: ((PermissionStatus) -> Unit)?,
) : (Array<String>?) -> Unit {
    override fun invoke(permissions: Array<String>?) {
        if (!fragment.isAdded) return
        if (permissions == null) {
            callback?.invoke(PermissionStatus.REJECT)
        } else if (permissions.isEmpty()) {
            callback?.invoke(PermissionStatus.ALLOW)
        } else {
            // Stored before the launch, so the result handler can answer it and clear it.
            fragment.onResult = callback
            fragment.permissionLauncher.launch(permissions)
        }
    }
}

/** SwitchCallback0 case 0: the rationale dialog cancelled; no request, so REJECT. */
class DismissCallback(
    private val fragment: PermissionRequestFragment,
    private val onDenied: PermissionResultCallback,
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        onDenied(null)
    }
}

/**
 * TaskCallback0 case 0: the rationale confirmed. A dialog naming the permissions stays shown
 * while the system asks for them; the result dismisses it.
 */
class RequestCallback(
    private val fragment: PermissionRequestFragment,
    private val permissions: Array<String>,
    private val onDenied: PermissionResultCallback,
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        val title = fragment.requireContext().resources.getString(R.string.content_permission_dialog_title)
        val body = PermissionUtils.buildPermissionRationale(fragment.requireContext(), permissions.toList())
        val messageDialog = MessageDialog(fragment.requireContext(), R.style.NewRedesignContentPermissionDialog)
        messageDialog.title = title
        messageDialog.message = body
        messageDialog.show()
        fragment.dialog = messageDialog
        onDenied(permissions)
    }
}

/**
 * DelegateCallback's ActivityResultCallback case: the launcher's answer. A denial whose rationale
 * may still be shown is REJECT, a denial without one REJECT_AND_DO_NOT_ASK_AGAIN, none ALLOW
 * (only a value of false counts as denied). Then the callback and the dialog are dropped.
 */
fun permissionsResult(fragment: PermissionRequestFragment) = ActivityResultCallback<Map<String, Boolean>> { results ->
    val rationale = ArrayList<String>()
    val denied = ArrayList<String>()
    for (permission in results.keys) {
        if (results[permission] == false) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                rationale.add(permission)
            } else {
                denied.add(permission)
            }
        }
    }
    if (rationale.isNotEmpty()) {
        fragment.onResult?.invoke(PermissionStatus.REJECT)
    } else if (denied.isNotEmpty()) {
        fragment.onResult?.invoke(PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN)
    } else {
        fragment.onResult?.invoke(PermissionStatus.ALLOW)
    }
    fragment.onResult = null
    fragment.dialog?.dismiss()
    fragment.dialog = null
}
