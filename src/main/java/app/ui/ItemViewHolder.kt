/*
 * RecyclerView holder for one item view; a null view throws immediately.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
