/*
 * Inflates the load-state footer row and keeps its progress bar and message text. It also keeps a
 * callback from its creator for binding code to invoke.
 */
package com.talvono.browser.oversea.news.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R

class LoadStateViewHolder(
    group: ViewGroup,
    @JvmField val callback: () -> Any?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(group.context)
        .inflate(R.layout.view_load_state_footer, group, false)
) {
    companion object {
        const val VIEW_TYPE = 0
    }

    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    val messageText: TextView = itemView.findViewById(R.id.message_text)

}
