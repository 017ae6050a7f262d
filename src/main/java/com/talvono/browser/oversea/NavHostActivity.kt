package com.talvono.browser.oversea

import androidx.appcompat.app.ActionBar

/**
 * The activity that hosts the navigation graph's screens; a screen reaches the host's action bar
 * through it (the QR screen hides it while it shows).
 */
interface NavHostActivity {
    /** The host's action bar; a host without one throws. */
    fun requireSupportActionBar(): ActionBar

    /** The host's own views; a screen tells them when it comes to the front. */
    val binding: Binding

    interface Binding {
        /** Called from a hosted screen's onResume. */
        fun onFragmentResumed()
    }
}
