/*
 * Configures a PrivacyPolicyDialog with this app's title, content, theme and two links, and relays
 * user actions through callbacks stored by setCallbacks. Several of the dialog's query methods act
 * as event hooks: setAgreed fires the primary callback, isAgreementRequired the secondary one, and
 * handleLink the link handler, each then returning true. A callback left null is skipped.
 */
package app.consent

import app.callbacks.ConsentCallbacks
import app.privacy.dialog.JumpInfo
import app.privacy.dialog.PermissionInfo
import app.privacy.dialog.PrivacyInterface
import app.privacy.dialog.PrivacyPolicyDialog
import app.callbacks.ConsentAction as ActionThunk
import app.callbacks.ConsentAction as ActionThunkExtra
import app.browser.callbacks3.LinkHandler
import com.talvono.browser.oversea.R

class PrivacyDialogFragment : PrivacyPolicyDialog(), PrivacyInterface, ConsentCallbacks {
    private var onPrimaryClick: ActionThunkExtra? = null
    private var onSecondaryClick: ActionThunk? = null
    private var onLinkClick: LinkHandler? = null

    override fun setCallbacks(
        onPrimaryClick: ActionThunkExtra?,
        onSecondaryClick: ActionThunk?,
        onLinkClick: LinkHandler?
    ) {
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        this.onLinkClick = onLinkClick
    }

    override val privacyContentId: Int get() = R.string.privacy_content

    override fun getTitleId(): Int = R.string.privacy_title

    override val secondTitleId: Int get() = R.string.privacy_title_2

    /**
     * The checked value is ignored; every call counts as agreement.
     */
    override fun setAgreed(checked: Boolean): Boolean {
        onPrimaryClick?.invoke()
        return true
    }

    override fun isAgreed(): Boolean = true

    override val permissions: List<PermissionInfo> get() = emptyList()

    /**
     * Urls come from the fragment arguments; absent arguments or keys give an empty url, and each
     * link reuses one string resource for its first two fields.
     */
    override val jumpInfos: List<JumpInfo> get() {
        val privacyUrl = arguments?.getString("privacy_policy_url") ?: ""
        val agreementUrl = arguments?.getString("user_agreement_url") ?: ""
        return listOf(
            JumpInfo(R.string.privacy_policy, R.string.privacy_policy, privacyUrl),
            JumpInfo(R.string.user_agreement, R.string.user_agreement, agreementUrl)
        )
    }

    override fun getThemeStyle(): Int = R.style.LightPrivacyTheme

    /**
     * Each call fires the secondary callback before answering true.
     */
    override fun isAgreementRequired(): Boolean {
        onSecondaryClick?.invoke()
        return true
    }

    override fun isCheckboxVisible(): Boolean = false

    override val isScrollbarFadingEnabled: Boolean get() = false

    override fun isTextAlignedEnd(): Boolean = true

    /**
     * Reports the link as handled even when no link handler is set.
     */
    override fun handleLink(linkUrl: String, linkText: String): Boolean {
        onLinkClick?.invoke(linkUrl, linkText)
        return true
    }
}
