// Stand-in for Mozilla Android Components feature-prompts dialogs (mozilla.components.feature.prompts.dialog):
// PromptDialogFragment, a dialog for the simple prompt kinds, MultiButtonDialogFragment and SaveLoginDialogFragment.
package mozilla.components.feature.prompts.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mozilla.components.concept.engine.prompt.Choice
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.concept.storage.LoginEntry
import mozilla.components.feature.prompts.PromptFeature

abstract class PromptDialogFragment : DialogFragment() {
    @JvmField var feature: PromptFeature? = null
    val safeArguments get() = requireNotNull(arguments)
    val sessionId: String get() = safeArguments.getString(KEY_SESSION_ID)!!
    val promptRequestUID: String get() = safeArguments.getString(KEY_PROMPT_UID)!!
    val promptRequestId: String get() = promptRequestUID
    /** Minified names of the getters above, as the app's Java calls them. */
    fun L(): String = promptRequestUID
    fun M(): Bundle = safeArguments
    fun N(): String = sessionId
    val title: String? get() = safeArguments.getString(KEY_TITLE)
    val message: String? get() = safeArguments.getString(KEY_MESSAGE)

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        feature?.onCancel(sessionId, promptRequestUID)
    }

    companion object {
        const val KEY_SESSION_ID = "KEY_SESSION_ID"
        const val KEY_PROMPT_UID = "KEY_PROMPT_UID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_MESSAGE = "KEY_MESSAGE"
        const val KEY_SHOULD_DISMISS_ON_LOAD = "KEY_SHOULD_DISMISS_ON_LOAD"
    }
}

/** Builds its dialog from the prompt request it stands for: alert, text, auth, choices, popup, repost, leave-page. */
class SimplePromptDialogFragment : PromptDialogFragment() {
    /**
     * The library has no such class; it shows a separate dialog fragment for each of these prompt
     * kinds.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val request = feature?.findRequest(sessionId, promptRequestUID)
        val builder = AlertDialog.Builder(context)
        fun confirm(value: Any?) = feature?.onConfirm(sessionId, promptRequestUID, value)
        val noMore = CheckBox(context)
        // Kinds not matched below, such as Color and TimeSelection, get only an OK button that
        // cancels the request. The library shows a colour picker or a date and time picker for
        // them.
        when (request) {
            is PromptRequest.a_2 -> builder.setTitle(request.title).setMessage(request.message)
                .apply { if (request.hasShownManyDialogs) setView(noMore) }
                .setPositiveButton(android.R.string.ok) { _, _ -> confirm(noMore.isChecked) }
            is PromptRequest.s_2 -> {
                val input = EditText(context).apply { setText(request.inputValue); hint = request.inputLabel }
                builder.setTitle(request.title).setMessage(request.inputLabel).setView(input)
                    .setPositiveButton(android.R.string.ok) { _, _ -> confirm(noMore.isChecked to input.text.toString()) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            }
            is PromptRequest.Authentication -> {
                val user = EditText(context).apply { setText(request.userName); hint = "User name" }
                val pass = EditText(context).apply { setText(request.password); hint = "Password"; inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
                val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; if (!request.onlyShowPassword) addView(user); addView(pass) }
                builder.setTitle(request.title).setMessage(request.message).setView(layout)
                    .setPositiveButton(android.R.string.ok) { _, _ -> confirm(user.text.toString() to pass.text.toString()) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            }
            is PromptRequest.SingleChoice, is PromptRequest.MenuChoice -> {
                val choices = (request as? PromptRequest.SingleChoice)?.choices ?: (request as PromptRequest.MenuChoice).choices
                // Here and for MultipleChoice, group headers and separators are dropped and a
                // choice's enable flag is not checked. The library lists group headers and
                // separators and greys out disabled choices.
                val flat = choices.flatMap { listOf(it) + (it.children?.toList() ?: emptyList()) }.filter { !it.isGroupType && !it.isASeparator }
                builder.setSingleChoiceItems(flat.map { it.label }.toTypedArray(), flat.indexOfFirst { it.selected }) { d, which ->
                    confirm(flat[which]); d.dismiss()
                }
            }
            is PromptRequest.MultipleChoice -> {
                val flat = request.choices.flatMap { listOf(it) + (it.children?.toList() ?: emptyList()) }.filter { !it.isGroupType && !it.isASeparator }
                val checked = flat.map { it.selected }.toBooleanArray()
                builder.setMultiChoiceItems(flat.map { it.label }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                    .setPositiveButton(android.R.string.ok) { _, _ -> confirm(flat.filterIndexed { i, _ -> checked[i] }.toTypedArray<Choice>()) }
            }
            is PromptRequest.Popup -> builder.setMessage(request.targetUri)
                .setPositiveButton(android.R.string.ok) { _, _ -> confirm(null) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID, true) }
            is PromptRequest.Repost, is PromptRequest.BeforeUnload -> builder.setMessage((request as? PromptRequest.BeforeUnload)?.title)
                .setPositiveButton(android.R.string.ok) { _, _ -> confirm(null) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            else -> builder.setPositiveButton(android.R.string.ok) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
        }
        return builder.create()
    }

    companion object {
        @JvmStatic fun newInstance(sessionId: String, promptRequestUID: String) = SimplePromptDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_SESSION_ID, sessionId); putString(KEY_PROMPT_UID, promptRequestUID) }
        }
    }
}

class MultiButtonDialogFragment : PromptDialogFragment() {
    enum class ButtonType { POSITIVE, NEGATIVE, NEUTRAL }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = safeArguments
        val noMore = CheckBox(requireContext())
        fun answer(type: ButtonType) = feature?.onConfirm(sessionId, promptRequestUID, noMore.isChecked to type)
        return AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).apply {
            if (args.getBoolean(KEY_MANY_ALERTS)) setView(noMore)
            args.getString(KEY_POSITIVE_BUTTON_TITLE)?.takeIf { it.isNotEmpty() }?.let { setPositiveButton(it) { _, _ -> answer(ButtonType.POSITIVE) } }
            args.getString(KEY_NEGATIVE_BUTTON_TITLE)?.takeIf { it.isNotEmpty() }?.let { setNegativeButton(it) { _, _ -> answer(ButtonType.NEGATIVE) } }
            args.getString(KEY_NEUTRAL_BUTTON_TITLE)?.takeIf { it.isNotEmpty() }?.let { setNeutralButton(it) { _, _ -> answer(ButtonType.NEUTRAL) } }
        }.create()
    }

    companion object {
        const val KEY_MANY_ALERTS = "KEY_MANY_ALERTS"
        const val KEY_POSITIVE_BUTTON_TITLE = "KEY_POSITIVE_BUTTON_TITLE"
        const val KEY_NEGATIVE_BUTTON_TITLE = "KEY_NEGATIVE_BUTTON_TITLE"
        const val KEY_NEUTRAL_BUTTON_TITLE = "KEY_NEUTRAL_BUTTON_TITLE"

        @JvmStatic fun newInstance(
            sessionId: String, promptRequestUID: String, title: String, message: String, hasShownManyDialogs: Boolean,
            positiveButton: String = "", negativeButton: String = "", neutralButton: String = "",
        ) = MultiButtonDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SESSION_ID, sessionId); putString(KEY_PROMPT_UID, promptRequestUID)
                putString(KEY_TITLE, title); putString(KEY_MESSAGE, message); putBoolean(KEY_MANY_ALERTS, hasShownManyDialogs)
                putString(KEY_POSITIVE_BUTTON_TITLE, positiveButton); putString(KEY_NEGATIVE_BUTTON_TITLE, negativeButton)
                putString(KEY_NEUTRAL_BUTTON_TITLE, neutralButton)
            }
        }
    }
}

class SaveLoginDialogFragment : PromptDialogFragment() {
    // Under the minified names the app's Java reads: f, g, h are the lazily read origin, form action origin
    // and http realm; j and k the delegates of the user name and password arguments; after a save n is
    // told o, whether the login updates a saved one (this stand-in checks no saved logins: false).
    @JvmField val f: Lazy<String> = lazy { safeArguments.getString(KEY_LOGIN_ORIGIN)!! }
    @JvmField val g: Lazy<String?> = lazy { safeArguments.getString(KEY_LOGIN_FORM_ACTION_ORIGIN) }
    @JvmField val h: Lazy<String?> = lazy { safeArguments.getString(KEY_LOGIN_HTTP_REALM) }
    @JvmField val j = a_2(this, KEY_LOGIN_USERNAME)
    @JvmField val k = a_2(this, KEY_LOGIN_PASSWORD)
    var username: String by j
    var password: String by k
    @JvmField var n: (Boolean) -> Unit = {}
    @JvmField var o: Boolean = false
    private val origin get() = f.value
    private val formActionOrigin get() = g.value
    private val httpRealm get() = h.value

    /** A string argument of the dialog read and written as a property; this$0 is the dialog, a the key. */
    class a_2(@JvmField val `this$0`: SaveLoginDialogFragment, @JvmField val a: String) :
        kotlin.properties.ReadWriteProperty<SaveLoginDialogFragment, String> {
        override fun getValue(thisRef: SaveLoginDialogFragment, property: kotlin.reflect.KProperty<*>): String = `this$0`.M().getString(a)!!
        override fun setValue(thisRef: SaveLoginDialogFragment, property: kotlin.reflect.KProperty<*>, value: String) = `this$0`.M().putString(a, value)
    }

    /**
     * This is a plain dialog titled with the bare origin and no site icon, since KEY_LOGIN_ICON is
     * never written. The library's dialog has its own layout with the icon and its own save and
     * never-save buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val user = EditText(context).apply { setText(safeArguments.getString(KEY_LOGIN_USERNAME)) }
        val pass = EditText(context).apply {
            setText(safeArguments.getString(KEY_LOGIN_PASSWORD)); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(user); addView(pass) }
        return AlertDialog.Builder(context).setTitle(origin).setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                feature?.onConfirm(sessionId, promptRequestUID, LoginEntry(
                    origin = origin, formActionOrigin = formActionOrigin, httpRealm = httpRealm,
                    usernameField = safeArguments.getString(KEY_LOGIN_USERNAME_FIELD) ?: "",
                    passwordField = safeArguments.getString(KEY_LOGIN_PASSWORD_FIELD) ?: "",
                    username = user.text.toString(), password = pass.text.toString(),
                ))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> feature?.onCancel(sessionId, promptRequestUID) }
            .create()
    }

    companion object {
        const val KEY_LOGIN_ORIGIN = "KEY_LOGIN_ORIGIN"
        const val KEY_LOGIN_FORM_ACTION_ORIGIN = "KEY_LOGIN_FORM_ACTION_ORIGIN"
        const val KEY_LOGIN_HTTP_REALM = "KEY_LOGIN_HTTP_REALM"
        const val KEY_LOGIN_USERNAME = "KEY_LOGIN_USERNAME"
        const val KEY_LOGIN_PASSWORD = "KEY_LOGIN_PASSWORD"
        const val KEY_LOGIN_USERNAME_FIELD = "KEY_LOGIN_USERNAME_FIELD"
        const val KEY_LOGIN_PASSWORD_FIELD = "KEY_LOGIN_PASSWORD_FIELD"
        const val KEY_LOGIN_ICON = "KEY_LOGIN_ICON"

        /** The table of delegated properties that the app's lambdas read beside the arguments: username, password. */
        @JvmField val p: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SaveLoginDialogFragment::username, SaveLoginDialogFragment::password)

        @JvmStatic fun newInstance(sessionId: String, promptRequestUID: String, entry: LoginEntry) = SaveLoginDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_SESSION_ID, sessionId); putString(KEY_PROMPT_UID, promptRequestUID)
                putString(KEY_LOGIN_ORIGIN, entry.origin); putString(KEY_LOGIN_FORM_ACTION_ORIGIN, entry.formActionOrigin)
                putString(KEY_LOGIN_HTTP_REALM, entry.httpRealm); putString(KEY_LOGIN_USERNAME, entry.username)
                putString(KEY_LOGIN_PASSWORD, entry.password); putString(KEY_LOGIN_USERNAME_FIELD, entry.usernameField)
                putString(KEY_LOGIN_PASSWORD_FIELD, entry.passwordField)
            }
        }
    }
}
