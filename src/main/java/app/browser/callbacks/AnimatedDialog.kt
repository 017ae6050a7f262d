/*
 * A plain dialog that also holds an optional frame animation.
 */
package app.browser.callbacks

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable

class AnimatedDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var animation: AnimationDrawable? = null
}
