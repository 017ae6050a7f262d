// Stand-in for Mozilla Android Components feature-prompts AuthenticationDialogFragment
// (mozilla.components.feature.prompts.dialog): asks for a user name and password, or the password only.
package mozilla.components.feature.prompts.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

class AuthenticationDialogFragment : PromptDialogFragment() {
    internal val onlyShowPassword: Boolean by lazy { safeArguments.getBoolean(KEY_ONLY_SHOW_PASSWORD) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val user = EditText(context).apply { setText(safeArguments.getString(KEY_USERNAME)) }
        val pass = EditText(context).apply {
            setText(safeArguments.getString(KEY_PASSWORD))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (!onlyShowPassword) addView(user)
            addView(pass)
        }
        // Only the two buttons answer the feature here, so closing the dialog with back or a tap
        // outside sends nothing; the library's fragment also overrides onCancel to call
        // feature?.onCancel with the session and prompt ids.
        return AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                feature?.onConfirm(sessionId, promptRequestUID, user.text.toString() to pass.text.toString())
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            .create()
    }

    companion object {
        const val KEY_USERNAME = "KEY_USERNAME"
        const val KEY_PASSWORD = "KEY_PASSWORD"
        const val KEY_ONLY_SHOW_PASSWORD = "KEY_ONLY_SHOW_PASSWORD"

        @JvmStatic fun newInstance(
            sessionId: String, promptRequestUID: String, title: String, message: String,
            username: String, password: String, onlyShowPassword: Boolean,
        ) = AuthenticationDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SESSION_ID, sessionId); putString(KEY_PROMPT_UID, promptRequestUID)
                putString(KEY_TITLE, title); putString(KEY_MESSAGE, message)
                putString(KEY_USERNAME, username); putString(KEY_PASSWORD, password)
                putBoolean(KEY_ONLY_SHOW_PASSWORD, onlyShowPassword)
            }
        }
    }
}
