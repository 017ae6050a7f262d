package com.talvono.browser.oversea.customtabs

import com.talvono.browser.oversea.HomeActivity

/**
 * The browser activity that IntentReceiverActivity starts for links opened by other apps
 * (IntentProcessorType.EXTERNAL_APP). It is a HomeActivity; a browsing-mode change does not
 * recreate it (app/ads/ActionHandler).
 */
open class ExternalAppBrowserActivity : HomeActivity()
