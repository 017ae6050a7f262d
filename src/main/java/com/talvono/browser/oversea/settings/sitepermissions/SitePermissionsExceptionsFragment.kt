/*
 * Lists every site that has stored permissions, or shows a message in the list's place when there
 * are none. The view is built in code, and load fills the adapter once the view exists; storage
 * calls run on IO and the views are updated on the main thread. Tapping a site pushes its details
 * fragment into the same container. After a confirm dialog, the clear button empties the storage
 * and the list together.
 */
package com.talvono.browser.oversea.settings.sitepermissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.requireComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.concept.engine.permission.SitePermissions

/**
 * The sites with their own permissions, from the permission storage. Tapping a site opens its
 * permissions; the clear button deletes them all.
 */
class SitePermissionsExceptionsFragment : Fragment() {
    /**
     * These three are set in onCreateView, and touching them before the view exists throws.
     */
    lateinit var emptyContainerMessage: View
    lateinit var recyclerView: RecyclerView
    lateinit var clearButton: View

    /**
     * The adapter is created with the fragment, so it outlives a recreated view and is attached
     * again to each new RecyclerView.
     */
    private val adapter = SitesAdapter { openSite(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        emptyContainerMessage = TextView(context).apply { setText(R.string.no_site_exceptions) }
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SitePermissionsExceptionsFragment.adapter
        }
        clearButton = Button(context).apply {
            setText(R.string.clear_all_site_permissions)
            setOnClickListener {
                ConfirmDialog.Launcher.show2(context, R.string.confirm_clear_all_site_permissions) { deleteAllSitePermissions() }
            }
        }
        root.addView(emptyContainerMessage)
        // Zero height with weight 1 lets the list fill the space between the message and the
        // button.
        root.addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(clearButton)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list loads once per view. Returning from the details screen creates the view again,
        // which reloads it.
        load()
    }

    private fun load() {
        val storage = requireComponents.core.permissionStorage
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the storage read runs off the main thread; the rest of the block resumes on
            // main.
            val sites = withContext(Dispatchers.IO) { storage.all() }
            adapter.submit(sites)
            // In the non-empty case all three visibilities are set, because the message starts out
            // visible and an earlier empty state may have hidden the other two.
            if (sites.isEmpty()) {
                showEmptyMessage()
            } else {
                emptyContainerMessage.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                clearButton.visibility = View.VISIBLE
            }
        }
    }

    /** Shows the empty message in place of the list and the clear button. */
    fun showEmptyMessage() {
        emptyContainerMessage.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        clearButton.visibility = View.GONE
    }

    /** Deletes every site's permissions, then shows the empty list. */
    fun deleteAllSitePermissions() {
        // The list and the message change only after removeAll has finished, so the screen never
        // shows empty while the storage still holds entries.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val storage = requireComponents.core.permissionStorage
            withContext(Dispatchers.IO) { storage.removeAll() }
            adapter.submit(emptyList())
            showEmptyMessage()
        }
    }

    private fun openSite(sitePermissions: SitePermissions) {
        val fragment = SitePermissionsDetailsExceptionsFragment().apply {
            arguments = bundleOf(SitePermissionsDetailsExceptionsFragment.KEY_ORIGIN to sitePermissions.origin)
        }
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The adapter holds a plain list that submit replaces whole. notifyDataSetChanged then redraws
     * every row, since nothing is diffed.
     */
    private class SitesAdapter(val onClick: (SitePermissions) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var sites: List<SitePermissions> = emptyList()

        fun submit(list: List<SitePermissions>) {
            sites = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = sites.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val site = sites[position]
            (holder.itemView as TextView).text = site.origin
            // The listener captures the site rather than the position, so a tap reports the entry
            // bound to this row.
            holder.itemView.setOnClickListener { onClick(site) }
        }
    }
}
