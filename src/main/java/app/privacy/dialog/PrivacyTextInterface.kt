package app.privacy.dialog

import android.content.res.Resources

/**
 * Implement this to supply resolved text directly; a plain PrivacyInterface is wrapped by
 * PrivacyInterfaceWrapper instead.
 */
interface PrivacyTextInterface : PrivacyInterface {
    fun getPrivacyContent(resources: Resources): String
    fun getTitle(resources: Resources): String
    fun getSecondTitle(resources: Resources): String

    /**
     * Each jumpText becomes a link at every place it occurs in getPrivacyContent.
     */
    fun getResolvedJumpInfos(resources: Resources): ArrayList<ResolvedJumpInfo>

    /**
     * Text of the decline button; the button is hidden when null or empty.
     */
    fun getDeclineText(resources: Resources): String?
    /**
     * Text of the extra button; the button is hidden when null or empty.
     */
    fun getExtraText(resources: Resources): String?
}
