/*
 * Navigates from the home fragment using a destination id and an action-only direction, both
 * passed as raw integer resource ids.
 */
package com.talvono.browser.oversea.home

import androidx.navigation.ActionOnlyNavDirections
import ext.nav as navigate

internal class InitViewFunction11(private val fragment: HomeFragment): Function0<Unit> {

    override fun invoke() {
        fragment.navigate(
            2131296848,
            ActionOnlyNavDirections(2131296350)
        )
    }
}
