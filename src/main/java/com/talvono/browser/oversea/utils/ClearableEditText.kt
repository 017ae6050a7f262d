/*
 * An EditText that shows a theme-tinted clear icon at its end edge while it holds text and has no
 * error, and empties itself when a touch is released over that edge. onTextChanged keeps the icon
 * in step with every edit, including the empty text set by a clear tap. When DeviceInfo.isKeyPhone
 * is true, focus changes post FocusGainRunnable or FocusLossRunnable. D-pad keys then move focus
 * to a neighbouring view, but only once the caret is already at the matching edge of the text;
 * otherwise they are handled as usual.
 */
package com.talvono.browser.oversea.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.talvono.browser.oversea.R
import app.browser.callbacks2.DeviceInfo
import focus.FocusGainRunnable
import focus.FocusLossRunnable
import mozilla.components.support.ktx.android.content.getColorFromAttr

/**
 * EditText支持清除按钮，适合于控件要焦点受控的场景.
 */
class ClearableEditText(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs, defaultValue) {

    /**
     * The constant sits in the companion object so the constructor's superclass call can pass it
     * as the default style attribute.
     */
    companion object {
        private const val defaultValue = android.R.attr.editTextStyle
    }

    /**
     * The icon appears only for non-empty text with no error; null or empty text, or a set error,
     * clears the end slot. onTextChanged calls this, and callers can also call it to refresh.
     */
    fun updateClearIcon(text: CharSequence?) {
        var drawable: Drawable? = null
        if (text?.isNotEmpty() == true && error == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material)
        }
        // The safe call skips tinting when there is no icon; SRC_IN paints the icon's shape in the
        // theme's actionBarTintColor.
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            context.getColorFromAttr(R.attr.actionBarTintColor),
            BlendModeCompat.SRC_IN
        )
        // The relative end slot puts the icon on the right in LTR and on the left in RTL, which is
        // what onTouchEvent checks.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        updateClearIcon(text)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the release of a touch can clear, and only under the same conditions that show the
        // icon; all other events go to the default handling.
        if (length() > 0 && error == null && event.action == MotionEvent.ACTION_UP) {
            // The clear zone is the end strip covered by the compound padding; for example, with
            // right 500 and compoundPaddingRight 60, a release at rawX 440 or more clears.
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR && event.rawX >= right - compoundPaddingRight) {
                // Returning true consumes the touch, so it does not also place the cursor.
                setText("")
                return true
            } else if (layoutDirection == View.LAYOUT_DIRECTION_RTL && event.rawX <= left + compoundPaddingLeft) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Focus runnables run only on key phones; post runs them after the current focus change
        // has finished.
        if (!DeviceInfo.isKeyPhone) return
        if (focused) post(FocusGainRunnable(this, 15))
        else post(FocusLossRunnable(this, 12))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!DeviceInfo.isKeyPhone) return super.onKeyDown(keyCode, event)

        // Without text there is nothing to measure, so the key gets the default handling.
        val text = text ?: return super.onKeyDown(keyCode, event)
        val start = selectionStart
        val end = selectionEnd

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val layout = layout ?: return super.onKeyDown(keyCode, event)
                // Up leaves the field only when the caret is on the first layout line; on any
                // other line it moves the caret up.
                val line = layout.getLineForOffset(start)
                if (line > 0) return super.onKeyDown(keyCode, event)
                // If no view lies in that direction, or it refuses focus, the key falls back to
                // the default handling.
                focusSearch(FOCUS_UP)?.requestFocus() == true || super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val layout = layout ?: return super.onKeyDown(keyCode, event)
                val line = layout.getLineForOffset(start)
                // Down leaves only from the last line, judged by the selection start.
                if (line < layout.lineCount - 1) return super.onKeyDown(keyCode, event)
                focusSearch(FOCUS_DOWN)?.requestFocus() == true || super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left leaves only when the caret is at offset 0.
                if (start > 0) return super.onKeyDown(keyCode, event)
                focusSearch(FOCUS_LEFT)?.requestFocus() == true || super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Right leaves only when the selection ends at the end of the text, e.g. end 3 for
                // "abc".
                if (end < text.length) return super.onKeyDown(keyCode, event)
                focusSearch(FOCUS_RIGHT)?.requestFocus() == true || super.onKeyDown(keyCode, event)
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

}
