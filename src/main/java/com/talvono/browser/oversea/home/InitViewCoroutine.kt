/*
 * Suspends for ten seconds, then hides the AI guide view, but only if the fragment is still added
 * by then.
 */
package com.talvono.browser.oversea.home

import android.view.View
import kotlinx.coroutines.delay

private class InitViewCoroutine(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        delay(10000)
        if (fragment.isAdded){
            fragment.binding!!.aiGuideView.visibility = View.GONE
        }
    }
}
