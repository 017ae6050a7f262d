/*
 * Asks the fragment to request the permissions listed by PermissionUtils, passing two fixed flags
 * and an ActionDispatcher's invoke as the result callback.
 */
package com.talvono.browser.oversea.home

import dispatch.ActionDispatcher
import app.support3.PermissionUtils

internal class InitViewFunction9(private val fragment: HomeFragment): Function0<Unit> {

    override fun invoke() {
        fragment.requestPermissions(
            PermissionUtils.requiredPermissions,
            true,
            false,
            ActionDispatcher(fragment, 8)::invoke
        )
    }
}
