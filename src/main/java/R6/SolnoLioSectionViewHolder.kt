/*
 * Builds the closed-tabs section from two parts that report to the same interactor: a list of
 * closed tabs and a fixed row that opens history. update pushes each new state's selection and
 * list into the adapter.
 */
package R6

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LibraryListBinding
import com.talvono.browser.oversea.R
import view.ContainerView

class SolnoLioSectionViewHolder(
    itemView: LinearLayout,
    val interactor: SolnoLioFragmentInteractor
) : ContainerView(itemView) {
    private val binding = LibraryListBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        true
    )

    private val adapter = SolnoLioAdapter(interactor)

    init {
        // Change animations are off so that the full-range change notice in update rebinds rows
        // without the default cross-fade.
        with(binding.libraryList) {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = this@SolnoLioSectionViewHolder.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        with(binding.siteAllTabsView) {
            titleView.text = itemView.context.getString(R.string.library_history)
            urlView.isVisible = false
            overflowView.isVisible = false
            iconView.background = null
            iconView.setImageDrawable(
                androidx.appcompat.content.res.AppCompatResources.getDrawable(itemView.context, R.drawable.ic_history)
            )

            setOnClickListener {
                interactor.onNavigateToHistory()
            }
        }
    }

    /**
     * Shows the closed tabs of [state]; its selected ones are marked and show their close button.
     */
    internal fun update(state: SolnoLioFragmentState) {
        // The selection is set before the list so that rows bound by the submit already see it.
        // submitList rebinds only rows whose tab changed, so the range change refreshes selection
        // marks and close buttons on the rows currently shown.
        adapter.items = state.selectedTabs
        adapter.submitList(state.items)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

}
