/*
 * Responds to a newly selected tab by syncing the browsing mode and the engine view's content
 * description, then either restores a preview thumbnail or shows a placeholder.
 */
package com.talvono.browser.oversea.browser

import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import kotlinx.coroutines.flow.FlowCollector
import com.talvono.browser.oversea.ext.ContextStringHelper
import mozilla.components.browser.state.state.TabSessionState

class TabSelectionCollector(
    private val fragment: BaseBrowserFragment,
) : FlowCollector<TabSessionState> {
    override suspend fun emit(value: TabSessionState) {
        fragment.downloadPrompt?.dismiss()
        // The browsing mode is updated to match the tab's privacy only while the fragment is not
        // being removed.
        if (!fragment.isRemoving) {
            (fragment.activity as HomeActivity).browsingModeManager.mode =
                BrowsingMode.fromBoolean(value.content.private)
        }
        // An empty title falls back to the URL, cut to at most MAX_URI_LENGTH characters.
        fragment.binding.engineView.asView().contentDescription = value.content.title.ifEmpty {
            value.content.url.take(MAX_URI_LENGTH)
        }

        // With a preview pending, the loading state is cleared, the dialog is dismissed and a
        // thumbnail of tab-preview width is restored; both branches do nothing when the fragment
        // has no view.
        if (fragment.isPreviewPending) {
            fragment.view?.let {
                fragment.updateLoading(false)
                fragment.dialog.dismiss()
                val span =
                    fragment.resources.getDimensionPixelSize(R.dimen.tab_preview_width)
                val context = fragment.requireContext()
                val safeStore = ContextStringHelper.components(context).core.store

                fragment.restoreThumbnail(value.id, safeStore, context, span)
            }
        } else {
            fragment.view?.let { fragment.showPlaceholder(it) }
        }
    }

    companion object {
        private const val MAX_URI_LENGTH = 25000
    }
}
