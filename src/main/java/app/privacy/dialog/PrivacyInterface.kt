package app.privacy.dialog

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

interface PrivacyInterface {
    /**
     * The dialogs apply this with setStyle before the dialog is created.
     */
    @StyleRes
    fun getThemeStyle(): Int

    /**
     * The dialogs call this with the checkbox state when the extra button is clicked and ignore
     * the result.
     */
    fun setAgreed(isAgreed: Boolean): Boolean
    fun isAgreed(): Boolean


    @get:StringRes
    val secondTitleId: Int
    @StringRes
    fun getTitleId(): Int
    @get:StringRes
    val privacyContentId: Int


    fun isAgreementRequired(): Boolean

    val permissions: List<PermissionInfo>
    val jumpInfos: List<JumpInfo>

    /**
     * whether to display a CheckBox inside Dialog
     */
    fun isCheckboxVisible(): Boolean
    /**
     * Customize if you want to handle the url/title of link under specific condition.
     *
     * @return If not handled an intent is fired by default.
     */
    fun handleLink(url: String, title: String): Boolean
    fun isTextAlignedEnd(): Boolean
    val isScrollbarFadingEnabled: Boolean
}
