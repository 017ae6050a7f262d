/*
 * A sheet dialog that splits menu items into pages of eight, shows them in a pager and shows one
 * indicator dot per page. Item clicks close it through the adapter. Clicks on the top and bottom
 * areas report to Listener and close it. onStart reads the shared view model to show or hide the
 * divider. showToast replaces any toast held in ToastHolder.
 */
package com.talvono.browser.oversea.view.menu

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import app.ui.binding.GuidePagerBinding
import menu.MenuPageListener
import menu.MenuRowAdapter
import app.di.AppSetup
import app.ui.sheet.ExpandedSheetDialog
import app.ads2.ToastHolder
import mozilla.components.browser.menu.BrowserMenuItem
import app.utils.DimensionUtils

class MenuDialog(
    activity: Activity,
    @JvmField val home: Boolean,
    private val items: List<BrowserMenuItem>
) : ExpandedSheetDialog(activity, R.style.AppAnimationFullScreenDialog) {

    internal val binding: GuidePagerBinding
    @JvmField var listener: Listener? = null

    init {
        val view = layoutInflater.inflate(R.layout.guide_pager, null, false)
        val binding = GuidePagerBinding.bind(view)
        this.binding = binding
        setContentView(view)

        // The cast throws unless the view has FrameLayout params after setContentView.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = DimensionUtils.dpToPx(12)
        layoutParams.rightMargin = DimensionUtils.dpToPx(12)
        layoutParams.leftMargin = DimensionUtils.dpToPx(12)
        view.layoutParams = layoutParams
        // An empty list closes the dialog at once, leaving the pager and indicator unset.
        if (items.isEmpty()) {
            dismiss()
        } else {
            // The page count rounds size over eight up: 19 items give total 2 and remainder 3, so
            // there are 3 pages of 8, 8 and 3.
            val total: Int = items.size / 8
            val pageCount: Int = if (items.size % 8 > 0) total + 1 else total
            val datas = arrayListOf<List<BrowserMenuItem>>()
            for (index in 0 until pageCount) {
                val fromIndex = index * 8
                val toIndex = (index + 1) * 8
                // Each page is copied into its own list instead of staying a view of items.
                datas.add(items.subList(fromIndex, minOf(toIndex, items.size)).toMutableList())
            }
            val pager = binding.guidePager
            val adapter = MenuRowAdapter(datas, home)
            adapter.itemListener = { dismiss() }
            adapter.layoutConfig = { showToast() }
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(MenuPageListener(this))
            val pageIndicator = binding.pageIndicator
            pageIndicator.count = pageCount

            // Indicator children are rebuilt as one dot per page before the first page is
            // selected.
            pageIndicator.removeAllViews()
            for (index in 0 until pageIndicator.count) {
                val dotView = View.inflate(pageIndicator.context, R.layout.guideviewpager_indicator, null)
                pageIndicator.addView(dotView)
            }
            pageIndicator.updateSelection(0)
            // On home the top area only shows the toast; elsewhere it reports onDismiss and
            // closes.
            binding.topContainer.setOnClickListener { if (home) showToast() else { listener?.onDismiss(); dismiss() } }
            binding.bottomContainer.setOnClickListener { listener?.onShow(); dismiss() }
            val skipImageView = binding.skipImageView
            skipImageView.setOnClickListener { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.dividerView.visibility = if (AppSetup.appViewModel.showDivider.value == true) View.VISIBLE else View.GONE
    }

    interface Listener {
        fun onShow()
        fun onDismiss()
    }

    /**
     * Skipped when the window has no decor view; the previous shared toast is cancelled so only
     * this one shows.
     */
    fun showToast() {
        if (window?.decorView != null) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast =
                Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
                    setText(R.string.app_share_compute_good)
                    show()
                }
        }
    }

}
