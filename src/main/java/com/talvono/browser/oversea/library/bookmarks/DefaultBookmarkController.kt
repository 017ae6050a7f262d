package com.talvono.browser.oversea.library.bookmarks

import bookmarkstore.BookmarkFragmentStore
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.HomeActivity
import mozilla.components.feature.tabs.TabsUseCases

/**
 * What the bookmark list screen acts on: the activity, the screen's store, the shared folder
 * state and the tab use cases; [onTabsOpened] runs after bookmarks were opened in tabs.
 */
class DefaultBookmarkController(
    @JvmField val activity: HomeActivity,
    @JvmField val store: BookmarkFragmentStore,
    @JvmField val sharedState: BookmarksSharedState,
    @JvmField val tabsUseCases: TabsUseCases?,
    @JvmField val onTabsOpened: () -> Unit,
)

/**
 * The bookmark list screen's interactor, holding its [controller].
 */
class BookmarkFragmentInteractor(@JvmField val controller: DefaultBookmarkController)
