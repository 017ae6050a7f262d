/*
 * On devices where DeviceInfo.isKeyPhone is set, D-pad keys leave the edit text at its edges: left
 * at the start, right at the end, up on the first line and down on the last line move focus to the
 * neighbouring view. Inside the text, and when no neighbour accepts focus, keys get the default
 * handling. The cursor is shown only while focused. On other devices it behaves as a plain
 * AppCompatEditText.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.browser.callbacks2.DeviceInfo

class DDUEditText(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (!DeviceInfo.isKeyPhone) return

        if (focused) {
            // Posted so the visibility change runs after the focus change has finished being
            // processed.
            post { setCursorVisible(true) }
        } else {
            post { setCursorVisible(false) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!DeviceInfo.isKeyPhone) return super.onKeyDown(keyCode, event)

        val currentText = text ?: return super.onKeyDown(keyCode, event)
        val selectionStart = selectionStart
        val selectionEnd = selectionEnd

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Also true when there is no selection and selectionStart is -1.
                if (selectionStart <= 0) {
                    val nextFocus = focusSearch(View.FOCUS_LEFT)
                    // If no view to the left takes focus, the key falls through to the default
                    // handling at the end.
                    if (nextFocus?.requestFocus() == true) return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Uses selectionEnd, so a selection that reaches the end counts as being at the
                // end; for example, with "abc" and the cursor at 3, right moves focus away.
                if (selectionEnd >= currentText.length) {
                    val nextFocus = focusSearch(View.FOCUS_RIGHT)
                    if (nextFocus?.requestFocus() == true) return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Layout is null before the first layout pass, so the key is handled normally.
                val mLayout = layout ?: return super.onKeyDown(keyCode, event)
                val currentLine = mLayout.getLineForOffset(selectionStart)

                if (currentLine <= 0) {
                    val nextFocus = focusSearch(View.FOCUS_UP)
                    if (nextFocus?.requestFocus() == true) return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val mLayout = layout ?: return super.onKeyDown(keyCode, event)
                val currentLine = mLayout.getLineForOffset(selectionStart)

                if (currentLine >= mLayout.lineCount - 1) {
                    val nextFocus = focusSearch(View.FOCUS_DOWN)
                    if (nextFocus?.requestFocus() == true) return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }
        }

        // Reached for any other key and when a focus move found no taker.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
