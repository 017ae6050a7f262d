package com.talvono.browser.oversea.settings

import android.content.Context
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.ContextStringHelper

/**
 * The pages that the help, what's-new and about entries open. No caller, config or string names
 * a page of its own for them, so each opens the user agreement page that the settings hold (the
 * startup config can replace it).
 */
object SupportUtils {
    enum class SumoTopic { HELP, WHATS_NEW }

    enum class MozillaPage { MANIFESTO }

    fun getUrl(context: Context, topic: SumoTopic): String =
        ContextStringHelper.settings(context).userAgreementUrl

    fun getHelpUrl(): String = getUrl(AppGlobals.getApplicationContext(), SumoTopic.HELP)

    fun getMozillaPageUrl(page: MozillaPage): String =
        ContextStringHelper.settings(AppGlobals.getApplicationContext()).userAgreementUrl
}
