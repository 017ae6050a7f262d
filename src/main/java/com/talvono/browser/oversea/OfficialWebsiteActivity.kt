/*
 * Relays the launch to whichever component in this same app handles the
 * "com.talvono.browser.OFFICIAL_WEBSITE" action, then finishes so that this activity leaves
 * nothing behind.
 */
package com.talvono.browser.oversea

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class OfficialWebsiteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinkIntent = Intent().apply {
            action = "com.talvono.browser.OFFICIAL_WEBSITE"
            setPackage(packageName)
        }
        startActivity(deepLinkIntent)
        finish()
    }
}
