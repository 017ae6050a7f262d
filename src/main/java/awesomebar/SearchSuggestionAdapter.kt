/*
 * Shows suggestion rows as single TextViews in a diffing list adapter. setItems submits a new
 * list, and DiffUtil matches rows by suggestion id and compares their contents through the
 * suggestion's own check. Each bound row shows the title, or the description when the title is
 * null or empty, and runs the suggestion's click callback when tapped.
 */
package awesomebar

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.utils.DimensionUtils
import mozilla.components.concept.awesomebar.AwesomeBar

/** Search actions or search suggestions for the text typed ([input]); the list comes through setItems. */
open class SearchSuggestionAdapter :
    ListAdapter<AwesomeBar.Suggestion, SearchSuggestionAdapter.ViewHolder>(Diff) {

    var input: String = ""

    fun setItems(items: List<AwesomeBar.Suggestion>) = submitList(items)

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** A row of one line, as tall as a finger's tap. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        minHeight = DimensionUtils.dpToPx(48)
        gravity = Gravity.CENTER_VERTICAL
        // Readable on the dialog's background in day and night alike.
        setTextColor(ContextCompat.getColor(context, R.color.fx_mobile_icon_color_primary))
        setPadding(DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(16), 0)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = getItem(position)
        // For example, a title of "" with the description "cats" shows "cats", and a row where
        // both are null shows empty text.
        holder.textView.text = suggestion.title?.takeUnless { it.isEmpty() } ?: suggestion.description ?: ""
        // When the callback is null, a tap does nothing. The listener is set again on every bind,
        // so a recycled row never runs an earlier suggestion's callback.
        holder.textView.setOnClickListener { suggestion.onSuggestionClicked?.invoke() }
    }

    private object Diff : DiffUtil.ItemCallback<AwesomeBar.Suggestion>() {
        override fun areItemsTheSame(oldItem: AwesomeBar.Suggestion, newItem: AwesomeBar.Suggestion) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AwesomeBar.Suggestion, newItem: AwesomeBar.Suggestion) = oldItem.areContentsTheSame(newItem)
    }
}
