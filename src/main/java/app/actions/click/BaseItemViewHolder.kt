/*
 * Holder with no-op bind hooks; subclasses override bind for full binds and bindPayloads for
 * partial ones.
 */
package app.actions.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: T) = Unit

    open fun bindPayloads(item: T, payloads: List<Any>) = Unit
}
