/*
 * Base clickable span that paints its text in the qb_bpi colour resource with no underline, so
 * subclasses only need to supply onClick.
 */
package app.support3

import com.talvono.browser.oversea.R
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UpdateAppearance
import androidx.core.content.ContextCompat

abstract class LinkSpan(val context: Context) : ClickableSpan(), UpdateAppearance {

    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = ContextCompat.getColor(context, R.color.qb_bpi)
            isUnderlineText = false
        }
    }
}
