/*
 * Sets the analytics session name to "start_up" each time this fragment is created, including
 * recreation.
 */
package com.talvono.browser.oversea

import app.analytics.Analytics
import android.os.Bundle
import androidx.fragment.app.Fragment

class StartupFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.analytics.setSessionName("start_up")
    }
}
