/*
 * Draws a square placeholder icon: a rounded rectangle filled with a colour, with the first letter
 * or digit of the url's domain centred on it. The colour comes from the request if it is set.
 * Otherwise it is picked from a resource colour array by the domain's hash, so a given domain maps
 * to the same colour. The bitmap's side is the dimension of the request size. The icon is marked
 * maskable only when no corner rounding was applied.
 */
package icons

import com.talvono.browser.oversea.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.math.abs
import mozilla.components.browser.icons.Icon
import mozilla.components.browser.icons.IconRequest
import urls.UrlHelper.getDomain

/**
 * Generates [Icon]s for a given url using a specific character in a colored background.
 *
 * @param cornerRadiusRes An optional corner radius to apply to the generated "image".
 */
public class LetterIconGenerator(
	private val cornerRadiusRes: Int? = R.dimen.mozac_browser_icons_generator_corner_radius
) : IconGenerator {
	
	override fun generate(
		context: Context,
		request: IconRequest,
	): Icon {
		val size = context.resources.getDimension(request.size.dimen)
		val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		
		val resources = context.resources
		
		val backgroundColor = request.color ?:
		(resources.obtainTypedArray(R.array.mozac_browser_icons_generator_color).let { colors ->
			val index = if (request.url.isEmpty()) {
				0
			} else {
				// abs is applied after the remainder because hashCode can be negative. For
				// example, a hash of -7 with 5 colours gives -2, which becomes index 2.
				abs(getDomain(request.url).hashCode() % colors.length())
			}
			
			// Recycles the typed array once the colour is read. An entry with no colour yields the
			// default of 0.
			colors.getColor(index, 0).also { colors.recycle() }
		})
		
		val backgroundRect = RectF(0f, 0f, size, size)
		val cornerRadius = cornerRadiusRes?.let {
			context.resources.getDimension(it)
		} ?: 0f
		
		Paint().apply { color = backgroundColor }.let { paint ->
			canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint)
		}
		
		val character = generateCharacter(request.url)
		val textSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, size * 0.2f,
			context.resources.displayMetrics
		)
		
		Paint().apply {
			color = ContextCompat.getColor(context, R.color.mozac_generator_text_color)
			textAlign = Paint.Align.CENTER
			setTextSize(textSize)
			isAntiAlias = true
		}.let { paint ->
			val x = canvas.width / 2f
			// Shifts the baseline by half of ascent plus descent, so the glyph is centred
			// vertically instead of resting on the midline.
			val y = canvas.height / 2f - ((paint.descent() + paint.ascent()) / 2f)
			
			canvas.drawText(character, x, y, paint)
		}
		
		return Icon(bitmap, color = backgroundColor, source = Icon.Source.GENERATOR, maskable = cornerRadius == 0f)
	}
	
	// First letter or digit of the url's domain, upper-cased, or "?" if there is none.
	private fun generateCharacter(url: String): String {
		val domain = getDomain(url)
		return domain.firstOrNull { it.isLetterOrDigit() }?.toString()?.uppercase(Locale.ROOT) ?: "?"
	}
}
