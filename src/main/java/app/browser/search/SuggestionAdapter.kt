/*
 * Binds awesome-bar suggestions into rows with an icon, a title and a caption, and highlights the
 * current query in both texts. onCreateViewHolder inflates the row layout and builds its binding
 * by view ID. Each holder's bind casts its item and fills the three views.
 */
package app.browser.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.support.inflate
import app.ui.binding.ImageCaptionBinding
import com.talvono.browser.oversea.ext.components
import app.util.ImageLoader
import app.util.TextHighlighter
import com.google.android.material.imageview.ShapeableImageView
import mozilla.components.concept.awesomebar.AwesomeBar

/**
 * 搜索建议适配器
 */
class SuggestionAdapter : BaseItemAdapter<Any, SuggestionAdapter.SuggestionViewHolder>(null) {

    /**
     * Read when a row binds, so rows already on screen keep the old highlight until they are bound
     * again.
     */
    var query: String = ""

    inner class SuggestionViewHolder(
        val binding: ImageCaptionBinding
    ) : BaseItemViewHolder<Any>(binding.rootView) {

        override fun bind(item: Any) {
            // Any item that is not a Suggestion throws ClassCastException here.
            val suggestion = item as AwesomeBar.Suggestion
            val description = suggestion.description
            val titleSource = suggestion.title ?: ""
            // Falls back from title to description to empty, so a null or empty title with
            // description "example.com" shows "example.com".
            val displayTitle = titleSource.takeUnless { it.isEmpty() } ?: description ?: ""

            binding.titleText.text = TextHighlighter.highlight(
                ContextCompat.getColor(requireContext(), 2131099770),
                displayTitle,
                query
            )
            // With no description the caption is cleared to null.
            binding.captionText.text = description?.let {
                TextHighlighter.highlight(
                    ContextCompat.getColor(requireContext(), 2131099770),
                    it,
                    query
                )
            }

            if (description != null) {
                ImageLoader.load(
                    itemView.context.components.core.icons,
                    binding.imageView,
                    description,
                    null
                )
            } else {
                // Clearing the image keeps a recycled holder from showing the previous row's icon.
                binding.imageView.setImageDrawable(null)
            }

            binding.rootView.setOnClickListener(suggestionClickListener(suggestion))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not attached to parent, because RecyclerView attaches the row itself.
        val view = parent.inflate(2131493015, parent, false)
        val imageView = view.findViewById<ShapeableImageView>(2131296859)
        val titleText = view.findViewById<TextView>(2131297625)
        val captionText = view.findViewById<TextView>(2131297667)

        if (imageView != null && titleText != null && captionText != null) {
            // The cast throws if the layout's root is not a ConstraintLayout.
            val binding = ImageCaptionBinding(
                view as androidx.constraintlayout.widget.ConstraintLayout,
                imageView,
                titleText,
                captionText
            )
            return SuggestionViewHolder(binding)
        } else {
            // Names only the first missing view, checked in the order image, title, caption.
            val missingId = when {
                imageView == null -> 2131296859
                titleText == null -> 2131297625
                else -> 2131297667
            }
            throw NullPointerException(
                "Missing required view with ID: "
                        + view.resources.getResourceName(missingId)
            )
        }
    }
}
