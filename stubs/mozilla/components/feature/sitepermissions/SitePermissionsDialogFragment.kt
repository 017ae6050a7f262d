// Stand-in for Mozilla Android Components feature-sitepermissions SitePermissionsDialogFragment:
// the prompt that asks the user to allow or deny one permission request of a tab, answered
// through its SitePermissionsFeature.
package mozilla.components.feature.sitepermissions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.ktx.util.PromptAbuserDetector

class SitePermissionsDialogFragment : AppCompatDialogFragment() {
    @JvmField var feature: SitePermissionsFeature? = null

    val sessionId: String get() = requireArguments().getString(KEY_SESSION_ID)!!
    val permissionRequestId: String get() = requireArguments().getString(KEY_PERMISSION_ID)!!

    /** Whether the answer is saved for the site (the dialog's check box). */
    @JvmField var userSelectionCheckBox: Boolean = false

    /** Set once a button has answered the request, so closing the dialog does not answer it again. */
    @JvmField var handled: Boolean = false

    /** Tells a button press that comes too soon after the dialog was shown (then it is not taken). */
    @JvmField val promptAbuserDetector = PromptAbuserDetector()

    @JvmField val logger = Logger("SitePermissionsDialogFragment")

    override fun onStart() {
        super.onStart()
        promptAbuserDetector.updateJSDialogAbusedState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val remember = CheckBox(requireContext()).apply {
            isChecked = userSelectionCheckBox
            setOnCheckedChangeListener { _, checked -> userSelectionCheckBox = checked }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(KEY_TITLE))
            .setView(remember)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .create()
    }

    private fun answer(allow: Boolean) {
        handled = true
        val feature = feature ?: return
        val request = feature.findRequestedPermission(permissionRequestId) ?: return
        feature.consumePermissionRequest(request, sessionId)
        if (allow) request.grant() else feature.onContentPermissionDeny(request, userSelectionCheckBox)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (handled) return
        handled = true
        val feature = feature ?: return
        val request = feature.findRequestedPermission(permissionRequestId) ?: return
        feature.consumePermissionRequest(request, sessionId)
        feature.onContentPermissionDeny(request, false)
    }

    companion object {
        const val KEY_SESSION_ID = "KEY_SESSION_ID"
        const val KEY_PERMISSION_ID = "KEY_PERMISSION_ID"
        const val KEY_TITLE = "KEY_TITLE"

        fun newInstance(sessionId: String, title: String, permissionRequestId: String, feature: SitePermissionsFeature) =
            SitePermissionsDialogFragment().apply {
                arguments = bundleOf(KEY_SESSION_ID to sessionId, KEY_TITLE to title, KEY_PERMISSION_ID to permissionRequestId)
                this.feature = feature
            }
    }
}
