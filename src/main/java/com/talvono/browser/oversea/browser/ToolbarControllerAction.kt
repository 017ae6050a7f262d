package com.talvono.browser.oversea.browser

import extensions.BookmarkFolderHelper
import mozilla.components.feature.tabs.TabsUseCases
import re.C_2

/**
 * Tab action run by the browser toolbar controller.
 */
internal suspend fun runToolbarTabAction(fragment: BaseBrowserFragment) {
    (BookmarkFolderHelper.requireComponents(fragment).useCases.tabsUseCases.h.value as TabsUseCases.n_2).a.a(C_2.c_2.a)
}
