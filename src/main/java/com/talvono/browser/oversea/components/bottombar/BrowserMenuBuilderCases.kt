package com.talvono.browser.oversea.components.bottombar

import app.ids.BookmarkEditArgs
import app.ids.HomeArgs
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.menu.BrowserMenuBuilder as MenuContent
import mozilla.components.browser.menu.BrowserMenuHighlight
import navigation.nav

/*
 * The browser menu's callbacks. Each is the body of one case of a merged lambda class (named at
 * each function) that also holds cases of screens or library internals that cannot build, so the
 * menu calls the case body itself. The merged cases navigate from 0x7f09011a, the browser
 * destination, here R.id.browserFragment.
 */

/** app.browser.callbacks.ActionDispatcher case 11: after the theme is chosen, the page reloads. */
internal fun reloadAfterThemeChange(builder: BrowserMenuBuilder): () -> Unit = {
    builder.context.components.useCases.sessionUseCases.reload()
}

/** app.eldania.ActionInvoker case 4: the snackbar's action opens the editor of the bookmark just added. */
internal fun editAddedBookmark(builder: BrowserMenuBuilder, guid: kotlin.jvm.internal.Ref.ObjectRef<String>): () -> Unit = {
    builder.navController.nav(R.id.browserFragment, BookmarkEditArgs(guid.element))
}

/** app.eldania.MultiTaskFunction0 case 14: the shortcut snackbar's action goes to the home screen. */
internal fun showShortcutsAtHome(builder: BrowserMenuBuilder): () -> Unit = {
    builder.navController.nav(R.id.browserFragment, HomeArgs(false, false))
}

/** The menu's state callback, as HomeMenuController's: its items become the menu button's builder. */
internal fun BrowserMenuBuilder.onTrackingProtectionIconClicked(state: MenuContent) {
    menuButton.get()?.menuBuilder = state
}

/** The menu's highlight callback, as HomeMenuController's: the highlight marks the menu button. */
internal fun BrowserMenuBuilder.onSecurityIconClicked(highlight: BrowserMenuHighlight) {
    menuButton.get()?.setHighlight(highlight)
}
