package com.talvono.browser.oversea.tabstray.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mozilla.components.browser.state.store.BrowserStore

/** The tabs tray page that lists the private tabs; [store] holds the tabs it shows. */
class PrivateBrowserPageViewHolder(
    containerView: View,
    val store: BrowserStore,
) : RecyclerView.ViewHolder(containerView)
