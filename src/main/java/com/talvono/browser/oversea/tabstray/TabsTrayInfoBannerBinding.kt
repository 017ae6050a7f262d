/*
 * Shows a rating banner in the tabs tray once either the normal or the private tab list reaches
 * six tabs. The binding maps each browser state to the larger of the two tab counts and reacts
 * only when that number changes. createMessageViewBinding then requires the tray-banner setting
 * and a three-day gap since the last banner. The built view is added to the container, with its
 * buttons wired to dismiss it or to open a page.
 */
package com.talvono.browser.oversea.tabstray

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.view.MessageViewBinding
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.helpers.AbstractBinding
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import mozilla.components.browser.state.selector.normalTabs
import mozilla.components.browser.state.state.BrowserState
import tray.NavigationInteractor
import app.support3.GleanMetricsRegistry
import kotlin.math.max

class TabsTrayInfoBannerBinding(
    private val context: Context,
    store: BrowserStore,
    private val container: ViewGroup,
    private val settings: GleanMetricsRegistry,
    private val navigationInteractor: NavigationInteractor,
) : AbstractBinding<BrowserState>(store) {

    override suspend fun onState(flow: Flow<BrowserState>) {
        flow.map {
            val normalTabCount = it.normalTabs.size
            val privateTabCount = it.getNormalOrPrivateTabs(true).size
            // With 4 normal and 7 private tabs this yields 7, which passes the check of six below.
            max(normalTabCount, privateTabCount)
        }.distinctUntilChanged().collect {
            if (it >= 6) {
                createMessageViewBinding().also { messageViewBinding ->
                    if (messageViewBinding != null) {
                        container.isVisible = true
                        // After the view is wired, the current time is stored as lastBannerTime,
                        // the value the three-day check reads.
                        messageViewBinding.apply {
                            container.addView(binding.root)
                            with(binding) {
                                textView.text = label
                                secondButton.text = actionLabel
                                // A null or empty subtitle hides the first button instead of
                                // showing it blank.
                                if (actionSubtitle.isNullOrEmpty()) {
                                    firstButton.isVisible = false
                                } else {
                                    firstButton.text = actionSubtitle
                                }
                                secondButton.setOnClickListener { dismiss() }
                                firstButton.setOnClickListener { perform() }
                            }
                        }.context.settings().lastBannerTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    private fun createMessageViewBinding(): MessageViewBinding? {
        with(settings) {
            if (!shouldShowTrayBanner) return null
            // The check is inclusive, so a banner shown exactly three days ago still blocks a new
            // one.
            if (System.currentTimeMillis() - lastBannerTime <= THREE_DAYS_MS) return null
        }
        return MessageViewBinding(
            context = context,
            container = container,
            label = context.getString(R.string.message_rate_title_v2),
            actionLabel = context.getString(R.string.message_rate_description_v2),
            actionSubtitle = context.getString(R.string.message_rate_action_negative_v2),
            dismiss = { settings.setDontBannerTray() },
            perform = {
                container.isVisible = false
                context.runCatching {
                    // runCatching swallows any exception from launching the custom tab, and the
                    // container is already hidden by then.
                    navigationInteractor.launchUrlInCustomTab(context, browseUrl(), R.color.pink)
                }
            }
        )
    }

    companion object {
        /**
         * Three days in milliseconds.
         */
        private const val THREE_DAYS_MS = 259200000
    }
}
