package com.talvono.browser.oversea.search.qr.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scanner's overlay above the camera preview: the area outside a centred square is dimmed and
 * the square is outlined, showing where a code is read.
 */
class CustomViewFinder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val maskPaint = Paint().apply { color = Color.argb(0x80, 0, 0, 0) }

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private val frame = RectF()

    private val mask = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The square takes two thirds of the shorter side.
        val side = minOf(width, height) * 2f / 3f
        frame.set((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f)
        mask.reset()
        mask.fillType = Path.FillType.EVEN_ODD
        mask.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        mask.addRect(frame, Path.Direction.CW)
        canvas.drawPath(mask, maskPaint)
        canvas.drawRect(frame, framePaint)
    }
}
