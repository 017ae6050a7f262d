package app.support3

import android.content.Context
import com.talvono.browser.oversea.base.AppGlobals

object PackageChecker {
    /**
     * True only for one fixed package ID.
     */
    fun isPartnerBuild(context: Context): Boolean {
        return context.packageName == "com.zhuoyi.browser"
    }

    /** [isPartnerBuild] for Java callers; [mode] is read by them only to load this object. */
    @JvmStatic fun isPartnerPackage(context: Context): Boolean = isPartnerBuild(context)
    @JvmField val mode: Int = 0

    /** Partner builds carry no home screen widget, so no widget update is broadcast there. */
    @JvmStatic
    fun shouldSkipBroadcast(context: Context): Boolean = isPartnerBuild(context)

    @JvmField
    val AGREEMENT_VERSION: Int

    /**
     * Runs on first access of the object, with the check before the value is assigned.
     */
    init {
        AppGlobals.checkInitialized()
        AGREEMENT_VERSION = 1
    }
}
