package com.talvono.browser.oversea.view.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.crop.animation.CropAnimationListener
import app.crop.animation.CropAnimatorImpl
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.abs

/**
 * An image view with a crop frame over the shown image: the user drags the frame's edges, the
 * frame starts (and is reset to) the whole image, and saveCroppedImage writes the framed part.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Called while the frame animates back to the whole image. */
    interface AnimationCallback : CropAnimationListener

    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var loading = false
    @JvmField var imageUri: Uri? = null
    @JvmField var exifRotation = 0
    @JvmField var sourceWidth = 0
    @JvmField var sourceHeight = 0

    /** While true the frame and the dimmed outside are drawn; startCrop clears it to read the bare image. */
    var cropping = true

    /** The frame in view coordinates; null until an image is shown. */
    var cropRect: RectF? = null

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val touchSlop = 24 * resources.displayMetrics.density
    private var dragEdges = 0
    private var lastX = 0f
    private var lastY = 0f
    private val animator = CropAnimatorImpl(DecelerateInterpolator())

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Loads the image at uri off the main thread and shows it with the frame around all of it. */
    fun loadImage(uri: Uri) {
        imageUri = uri
        loading = true
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val bitmap = try {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            handler.post {
                loading = false
                if (bitmap != null) {
                    sourceWidth = bitmap.width
                    sourceHeight = bitmap.height
                    setImageBitmap(bitmap)
                    cropRect = null
                    post { cropRect = imageBounds(); invalidate() }
                }
            }
        }
        executor.shutdown()
    }

    /** Writes the framed part of the image to file; true when the file was written. */
    suspend fun saveCroppedImage(file: File): Boolean = startCrop(file)

    /** Animates the frame back to the whole image over duration milliseconds. */
    fun resetImage(duration: Int) {
        val from = RectF(cropRect ?: return)
        val to = imageBounds() ?: return
        animator.cancel()
        animator.setListener(object : AnimationCallback {
            override fun onStart() {}
            override fun onProgress(value: Float) {
                cropRect = RectF(
                    from.left + (to.left - from.left) * value,
                    from.top + (to.top - from.top) * value,
                    from.right + (to.right - from.right) * value,
                    from.bottom + (to.bottom - from.bottom) * value,
                )
                invalidate()
            }
            override fun onEnd() {
                cropRect = RectF(to)
                invalidate()
            }
        })
        animator.start(duration.toLong())
    }

    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A frame set before (the phone turned) keeps its part of the picture: the picture's bounds
        // read here are still the old size's.
        val frame = cropRect?.let(::RectF)
        val before = imageBounds()
        post {
            val after = imageBounds()
            cropRect = if (frame == null || before == null || after == null || before.isEmpty) after
                else frame.also { Matrix().apply { setRectToRect(before, after, Matrix.ScaleToFit.FILL) }.mapRect(it) }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = cropRect ?: return
        if (!cropping) return
        canvas.drawRect(0f, 0f, width.toFloat(), rect.top, shadePaint)
        canvas.drawRect(0f, rect.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, rect.top, rect.left, rect.bottom, shadePaint)
        canvas.drawRect(rect.right, rect.top, width.toFloat(), rect.bottom, shadePaint)
        canvas.drawRect(rect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = cropRect ?: return super.onTouchEvent(event)
        val bounds = imageBounds() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragEdges = 0
                if (abs(event.x - rect.left) < touchSlop) dragEdges = dragEdges or LEFT
                if (abs(event.x - rect.right) < touchSlop) dragEdges = dragEdges or RIGHT
                if (abs(event.y - rect.top) < touchSlop) dragEdges = dragEdges or TOP
                if (abs(event.y - rect.bottom) < touchSlop) dragEdges = dragEdges or BOTTOM
                lastX = event.x
                lastY = event.y
                return dragEdges != 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                val min = touchSlop * 2
                // Each dragged edge moves with the finger, stays inside the image and keeps the
                // frame at least two slops wide and high.
                if (dragEdges and LEFT != 0) rect.left = (rect.left + dx).coerceIn(bounds.left, rect.right - min)
                if (dragEdges and RIGHT != 0) rect.right = (rect.right + dx).coerceIn(rect.left + min, bounds.right)
                if (dragEdges and TOP != 0) rect.top = (rect.top + dy).coerceIn(bounds.top, rect.bottom - min)
                if (dragEdges and BOTTOM != 0) rect.bottom = (rect.bottom + dy).coerceIn(rect.top + min, bounds.bottom)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragEdges = 0
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val LEFT = 1
        const val RIGHT = 2
        const val TOP = 4
        const val BOTTOM = 8
    }
}
