// Stand-in for Mozilla Android Components concept-engine prompts
// (mozilla.components.concept.engine.prompt): PromptRequest kinds, Choice, ShareData.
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
    interface Dismissible { val onDismiss: () -> Unit }

    data class SingleChoice(val choices: Array<Choice>, val onConfirm: (Choice) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class MultipleChoice(val choices: Array<Choice>, val onConfirm: (Array<Choice>) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class MenuChoice(val choices: Array<Choice>, val onConfirm: (Choice) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class Alert(val title: String, val message: String, val hasShownManyDialogs: Boolean = false, val onConfirm: (Boolean) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class TextPrompt(val title: String, val inputLabel: String, val inputValue: String, val hasShownManyDialogs: Boolean = false, val onConfirm: (Boolean, String) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class Confirm(
        val title: String, val message: String, val hasShownManyDialogs: Boolean = false,
        val positiveButtonTitle: String = "", val negativeButtonTitle: String = "", val neutralButtonTitle: String = "",
        val onConfirmPositiveButton: (Boolean) -> Unit, val onConfirmNegativeButton: (Boolean) -> Unit,
        val onConfirmNeutralButton: (Boolean) -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible
    data class Authentication(
        val uri: String?, val title: String, val message: String, val userName: String, val password: String,
        val method: Method, val level: Level, val onlyShowPassword: Boolean = false, val previousFailed: Boolean = false,
        val isCrossOrigin: Boolean = false, val onConfirm: (String, String) -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible {
        enum class Level { NONE, PASSWORD_ENCRYPTED, SECURED }
        enum class Method { HOST, PROXY }
    }
    data class TimeSelection(
        val title: String, val initialDate: Date, val minimumDate: Date?, val maximumDate: Date?, val stepValue: String? = null,
        val type: Type = Type.DATE, val onConfirm: (Date) -> Unit, val onClear: () -> Unit, override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible {
        enum class Type { DATE, DATE_AND_TIME, TIME, MONTH }
    }
    data class Color(val defaultColor: String, val onConfirm: (String) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class Popup(val targetUri: String, val onAllow: () -> Unit, val onDeny: () -> Unit, override val onDismiss: () -> Unit = onDeny) : PromptRequest(), Dismissible
    data class Share(val data: ShareData, val onSuccess: () -> Unit, val onFailure: () -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class Repost(val onConfirm: () -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class BeforeUnload(val title: String, val onLeave: () -> Unit, val onStay: () -> Unit) : PromptRequest(shouldDismissOnLoad = false)
    data class File(
        val mimeTypes: Array<out String>, val isMultipleFilesSelection: Boolean = false,
        val onSingleFileSelected: (android.content.Context, android.net.Uri) -> Unit,
        val onMultipleFilesSelected: (android.content.Context, Array<android.net.Uri>) -> Unit,
        override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible
    data class SaveLoginPrompt(val hint: Int, val logins: List<LoginEntry>, val onConfirm: (LoginEntry) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(shouldDismissOnLoad = false), Dismissible
    data class SelectLoginPrompt(val logins: List<Login>, val generatedPassword: String?, val onConfirm: (Login) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(), Dismissible
    data class SaveCreditCard(val creditCard: CreditCardEntry, val onConfirm: (CreditCardEntry) -> Unit, override val onDismiss: () -> Unit) : PromptRequest(shouldDismissOnLoad = false), Dismissible

    sealed class IdentityCredential(override val onDismiss: () -> Unit) : PromptRequest(), Dismissible {
        data class SelectProvider(val providers: List<Provider>, val onConfirm: (Provider) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss)
        data class SelectAccount(val accounts: List<Account>, val provider: Provider, val onConfirm: (Account) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss)
        data class PrivacyPolicy(val privacyPolicyUrl: String, val termsOfServiceUrl: String, val providerDomain: String, val host: String, val icon: String?, val onConfirm: (Boolean) -> Unit, override val onDismiss: () -> Unit) : IdentityCredential(onDismiss)
    }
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
