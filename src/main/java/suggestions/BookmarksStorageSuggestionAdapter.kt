package suggestions

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mozilla.components.concept.awesomebar.AwesomeBar

/** Bookmark suggestions for the text typed ([keyword]); the list comes through submitList. */
class BookmarksStorageSuggestionAdapter :
    ListAdapter<AwesomeBar.Suggestion, BookmarksStorageSuggestionAdapter.ViewHolder>(Diff) {

    var keyword: String = ""

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = getItem(position)
        holder.textView.text = suggestion.title?.takeUnless { it.isEmpty() } ?: suggestion.description ?: ""
        holder.textView.setOnClickListener { suggestion.onSuggestionClicked?.invoke() }
    }

    private object Diff : DiffUtil.ItemCallback<AwesomeBar.Suggestion>() {
        override fun areItemsTheSame(oldItem: AwesomeBar.Suggestion, newItem: AwesomeBar.Suggestion) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AwesomeBar.Suggestion, newItem: AwesomeBar.Suggestion) = oldItem.areContentsTheSame(newItem)
    }
}
