package com.talvono.browser.oversea

import app.dialogs.ConfirmDialog

/*
 * The body of one case of the merged lambda classes that DownloadStateCollector names: those
 * classes also hold cases of screens and library internals that cannot build, so the collector
 * calls the case body itself.
 */

/**
 * dispatch.ActionDispatcher case 5, with app.eldania.ActionFunction0 case 21 as the dialog's
 * action: the offer to become the default browser after a finished download, whose button opens
 * the system's default-apps screen (as DeleteBrowsingDataFragment's offer does). The case stores
 * that action as onCancel, which the dialog never runs; its button runs onConfirm.
 */
internal fun defaultBrowserOffer(activity: HomeActivity): ConfirmDialog.() -> Unit = {
    setDetailText(2131953188)
    setHeadingText(2131953187)
    setMessageText(2131953192)
    setConfirmText(2131951833)
    onConfirm = { activity.openSetDefaultBrowserOption() }
}
