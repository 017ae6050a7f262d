/*
 * Adapts a plain PrivacyInterface to PrivacyTextInterface by forwarding each call to the delegate
 * and turning string resource ids into text through the Resources passed in. Nothing is cached, so
 * every property read calls the delegate again.
 */
package app.privacy.dialog

import android.content.res.Resources
import com.talvono.browser.oversea.R

class PrivacyInterfaceWrapper(
    private val delegate: PrivacyInterface
) : PrivacyTextInterface {
    override fun getThemeStyle() = delegate.getThemeStyle()

    override fun setAgreed(isAgreed: Boolean) = delegate.setAgreed(isAgreed)
    override fun isAgreed() = delegate.isAgreed()

    override val secondTitleId get() = delegate.secondTitleId
    override fun getTitleId() = delegate.getTitleId()
    override val privacyContentId get() = delegate.privacyContentId

    /**
     * Decline and extra texts come from fixed app strings rather than the delegate, so both
     * buttons show whenever those strings are non-empty.
     */
    override fun getDeclineText(resources: Resources): String? = resources.getString(R.string.decline)

    override fun getExtraText(resources: Resources): String? = resources.getString(R.string.agree)
    override fun isTextAlignedEnd() = delegate.isTextAlignedEnd()

    override fun isAgreementRequired(): Boolean = delegate.isAgreementRequired()
    /**
     * Each text getter resolves the delegate's current id on every call.
     */
    override fun getPrivacyContent(resources: Resources): String = resources.getString(privacyContentId)

    override fun getTitle(resources: Resources): String = resources.getString(getTitleId())

    override fun getSecondTitle(resources: Resources): String = resources.getString(secondTitleId)

    override val permissions get() = delegate.permissions
    override val jumpInfos get() = delegate.jumpInfos

    override fun isCheckboxVisible(): Boolean = delegate.isCheckboxVisible()

    override fun handleLink(url: String, title: String): Boolean = delegate.handleLink(url, title)

    /**
     * Resolves each JumpInfo, in list order, into a ResolvedJumpInfo; an invalid resource id makes
     * getString throw.
     */
    override fun getResolvedJumpInfos(resources: Resources): ArrayList<ResolvedJumpInfo> = delegate.jumpInfos.mapTo(ArrayList()) {
        ResolvedJumpInfo(
            resources.getString(it.jumpTextId),
            resources.getString(it.titleId),
            it.url,
        )
    }

    override val isScrollbarFadingEnabled: Boolean get() = delegate.isScrollbarFadingEnabled
}
