// Stand-in for Mozilla Android Components concept-engine prompts
// (mozilla.components.concept.engine.prompt): PromptRequest kinds, Choice, ShareData. The app reaches
// most kinds by minified names: marker interfaces below carry those names (and the members the app
// calls); Alert and TextPrompt, which the app builds itself, are the classes a_2 and s_2.
package mozilla.components.concept.engine.prompt

import android.os.Parcel
import android.os.Parcelable
import mozilla.components.concept.identitycredential.Account
import mozilla.components.concept.identitycredential.Provider
import mozilla.components.concept.storage.CreditCardEntry
import mozilla.components.concept.storage.Login
import mozilla.components.concept.storage.LoginEntry
import java.util.Date
import java.util.UUID

sealed class PromptRequest(val shouldDismissOnLoad: Boolean = true, val uid: String = UUID.randomUUID().toString()) {
    /** A request that can be dismissed; a() gives its dismiss callback. */
    interface f_2 { fun a(): () -> Unit }
    /**
     * Here Dismissible also implements f_2, so a() returns onDismiss. The library's Dismissible
     * declares only onDismiss.
     */
    interface Dismissible : f_2 { val onDismiss: () -> Unit; override fun a() = onDismiss }

    data class SingleChoice(val choices: Array<Choice>, val onConfirm: (Choice) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, r_2
    data class MultipleChoice(val choices: Array<Choice>, val onConfirm: (Array<Choice>) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, i_2
    data class MenuChoice(val choices: Array<Choice>, val onConfirm: (Choice) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, h_2
    /** Alert; e is its confirm callback. */
    data class a_2(val title: String, val message: String, val hasShownManyDialogs: Boolean = false, val onConfirm: (Boolean) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible {
        constructor(title: String, message: String, onConfirm: (Boolean) -> Unit, onDismiss: () -> Unit) : this(title, message, false, onConfirm, onDismiss)
        val e: (Boolean) -> Unit get() = onConfirm
    }
    /** TextPrompt; f is its confirm callback. */
    data class s_2(val title: String, val inputLabel: String, val inputValue: String, val hasShownManyDialogs: Boolean = false, val onConfirm: (Boolean, String) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible {
        constructor(title: String, inputLabel: String, inputValue: String, onConfirm: (Boolean, String) -> Unit, onDismiss: () -> Unit) : this(title, inputLabel, inputValue, false, onConfirm, onDismiss)
        val f: (Boolean, String) -> Unit get() = onConfirm
    }
    data class Confirm(
        val title: String, val message: String, val hasShownManyDialogs: Boolean = false,
        val positiveButtonTitle: String = "", val negativeButtonTitle: String = "", val neutralButtonTitle: String = "",
        val onConfirmPositiveButton: (Boolean) -> Unit, val onConfirmNegativeButton: (Boolean) -> Unit,
        val onConfirmNeutralButton: (Boolean) -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible, e_2 {
        override val h get() = onConfirmPositiveButton
        override val i get() = onConfirmNegativeButton
        override val j get() = onConfirmNeutralButton
    }
    data class Authentication(
        val uri: String?, val title: String, val message: String, val userName: String, val password: String,
        val method: Method, val level: Level, val onlyShowPassword: Boolean = false, val previousFailed: Boolean = false,
        val isCrossOrigin: Boolean = false, val onConfirm: (String, String) -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible {
        /**
         * j only returns onConfirm, and the library's Authentication has no such member.
         */
        val j: (String, String) -> Unit get() = onConfirm
        enum class Level { NONE, PASSWORD_ENCRYPTED, SECURED }
        enum class Method { HOST, PROXY }
    }
    data class TimeSelection(
        val title: String, val initialDate: Date, val minimumDate: Date?, val maximumDate: Date?, val stepValue: String? = null,
        val type: Type = Type.DATE, val onConfirm: (Date) -> Unit, val onClear: () -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible, t_2 {
        enum class Type { DATE, DATE_AND_TIME, TIME, MONTH }
    }
    data class Color(val defaultColor: String, val onConfirm: (String) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, d_2
    data class Popup(val targetUri: String, val onAllow: () -> Unit, val onDeny: () -> Unit, override val onDismiss: () -> Unit = onDeny) : PromptRequest(), Dismissible, j_2
    data class Share(val data: ShareData, val onSuccess: () -> Unit, val onFailure: () -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, q_2
    data class Repost(val onConfirm: () -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, k_2
    data class BeforeUnload(val title: String, val onLeave: () -> Unit, val onStay: () -> Unit) : PromptRequest(shouldDismissOnLoad = false), b_2
    data class File(
        val mimeTypes: Array<out String>, val isMultipleFilesSelection: Boolean = false,
        val onSingleFileSelected: (android.content.Context, android.net.Uri) -> Unit,
        val onMultipleFilesSelected: (android.content.Context, Array<android.net.Uri>) -> Unit,
        override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible
    data class SaveLoginPrompt(val hint: Int, val logins: List<LoginEntry>, val onConfirm: (LoginEntry) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(shouldDismissOnLoad = false), Dismissible, m_2
    data class SelectLoginPrompt(val logins: List<Login>, val generatedPassword: String?, val onConfirm: (Login) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, p_2
    data class SaveCreditCard(val creditCard: CreditCardEntry, val onConfirm: (CreditCardEntry) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(shouldDismissOnLoad = false), Dismissible, l_2

    sealed class IdentityCredential(override val onDismiss: () -> Unit) : PromptRequest(), Dismissible, g_2 {
        data class SelectProvider(val providers: List<Provider>, val onConfirm: (Provider) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss), g_2.c_2
        data class SelectAccount(val accounts: List<Account>, val provider: Provider, val onConfirm: (Account) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss), g_2.b_2
        data class PrivacyPolicy(val privacyPolicyUrl: String, val termsOfServiceUrl: String, val providerDomain: String, val host: String, val icon: String?, val onConfirm: (Boolean) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss), g_2.a_2
    }

    // The minified names of the kinds: TimeSelection t_2, Color d_2, SingleChoice r_2, MenuChoice h_2,
    // BeforeUnload b_2, Popup j_2, MultipleChoice i_2, Share q_2, SaveCreditCard l_2, SaveLoginPrompt m_2,
    // Repost k_2, SelectLoginPrompt p_2, Confirm e_2 (h, i, j: its positive, negative, neutral callbacks),
    // IdentityCredential g_2 (c_2 SelectProvider, b_2 SelectAccount, a_2 PrivacyPolicy).
    interface t_2
    interface d_2
    interface r_2
    interface h_2
    interface b_2
    interface j_2
    interface i_2
    interface q_2
    interface l_2
    interface m_2
    interface k_2
    interface p_2
    interface e_2 { val h: (Boolean) -> Unit; val i: (Boolean) -> Unit; val j: (Boolean) -> Unit }
    interface g_2 { interface c_2; interface b_2; interface a_2 }
}

data class Choice(
    val id: String,
    var enable: Boolean = true,
    var label: String,
    var selected: Boolean = false,
    val isGroupType: Boolean = false,
    val isASeparator: Boolean = false,
    val children: Array<Choice>? = null,
) : Parcelable {
    val isMultipleSelection: Boolean get() = children != null
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id); parcel.writeByte(if (enable) 1 else 0); parcel.writeString(label)
        parcel.writeByte(if (selected) 1 else 0); parcel.writeByte(if (isGroupType) 1 else 0)
        parcel.writeByte(if (isASeparator) 1 else 0); parcel.writeTypedArray(children, flags)
    }
    companion object CREATOR : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel) = Choice(
            parcel.readString()!!, parcel.readByte() != 0.toByte(), parcel.readString()!!, parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte(), parcel.createTypedArray(CREATOR),
        )
        override fun newArray(size: Int) = arrayOfNulls<Choice>(size)
    }
}

data class ShareData(val title: String? = null, val text: String? = null, val url: String? = null)
