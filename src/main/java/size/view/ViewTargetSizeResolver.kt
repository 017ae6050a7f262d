/*
 * Resolves size from a view and always subtracts padding; equality depends only on the view, while
 * the hash also mixes in the constant padding flag.
 */
package size.view

import android.view.View
import coil3.size.ViewSizeResolver

/** Calculate the [coil.size.Size] using the view's width and height. */
class ViewTargetSizeResolver<T : View>(
    override val view: T,
) : ViewSizeResolver<T> {

    override val subtractPadding: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        return this === other || other is ViewTargetSizeResolver<*> && view == other.view
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
