/*
 * Builds the history screen by inflating a layout that holds a refresh container around a
 * RecyclerView. The RecyclerView gets a vertical LinearLayoutManager and a HistoryAdapter driven
 * by the interactor. Adapter load-state changes and refresh events go to callback objects that are
 * given this view. All wiring happens in init, so the adapter and layout manager are ready once
 * the constructor returns. Back presses are delegated to the interactor, and home presses are
 * never consumed.
 */
package com.talvono.browser.oversea.library.history

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import actions.ViewAction
import app.browser.callbacks2.SwitchCallback1
import app.ui.binding.HintRefreshBinding
import holder.BaseHolder
import interaction.InteractionHandler
import listeners.RefreshAction
import app.eldania.ActionThunkC
import data.serial.ViewActionFunction1

class HistoryView(
    container: ViewGroup,
    @JvmField val interactor: HistoryInteractor,
    private val callbacks: ActionThunkC,
    private val navigator: ViewActionFunction1
) : BaseHolder(container), InteractionHandler {

    /**
     * Passing true attaches the inflated layout to the container immediately, so the caller does
     * not add it.
     */
    @JvmField val binding = HintRefreshBinding.inflate(
        LayoutInflater.from(container.context),
        container,
        true
    )

    /**
     * Starts in Normal mode.
     */
    var loadState: HistoryState.Mode = HistoryState.Mode.Normal

    @JvmField val adapter: HistoryAdapter

    val layoutManager: LinearLayoutManager

    init {
        adapter = HistoryAdapter(interactor, ViewAction(this, 1))
        adapter.addLoadStateListener(SwitchCallback1(1, adapter, this))
        layoutManager = LinearLayoutManager(container.context)
        binding.hintRcv.layoutManager = layoutManager
        binding.hintRcv.adapter = adapter
        (binding.hintRcv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //禁用变更动画

        // 从主题属性取刷新指示器的颜色
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed, so typedValue.data holds the final color
        // rather than another reference.
        container.context.theme.resolveAttribute(2130969959, typedValue, true)
        // The pull gesture is disabled, so a user swipe cannot start a refresh even though a
        // listener is set below.
        binding.drag.isEnabled = false; binding.drag.setColorSchemeColors(*intArrayOf(typedValue.data))
        binding.drag.setOnRefreshListener(RefreshAction(this, 1))
    }

    /**
     * Returning false leaves the home press to be handled by other code.
     */
    override fun onHomePressed() = false

    /**
     * Whether the back press counts as handled is whatever the interactor returns.
     */
    override fun onBackPressed() = interactor.onBackPressed()
}
