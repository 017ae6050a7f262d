/*
 * Loads an image from a URL with Coil and shows it across the full available width, with a 100 ms
 * crossfade. The height follows the painter's intrinsic aspect ratio once that size is known, and
 * falls back to DefaultImageSize dp before then.
 */
package app.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size

/**
 * Height in dp used while the painter's intrinsic size is unspecified or its width is zero.
 */
val DefaultImageSize = 64f

@Composable
fun AsyncImage(
	url: String,
	contentDescription: String?,
	modifier: Modifier,
) {
	val model = ImageRequest
		.Builder(LocalContext.current)
		.apply {
			data(url)
			// Requesting the original size makes intrinsicSize report the source image's own
			// dimensions, which the aspect-ratio height below depends on.
			size(Size.ORIGINAL)
			crossfade(100)
		}
		.build()

	val painter = rememberAsyncImagePainter(model)
	val density = LocalDensity.current

	BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
		// Height follows the image's aspect ratio across the available width.
		val intrinsicSize = painter.intrinsicSize
		val height = with(density) {
			// For example, maxWidth 1080 px and a 400 by 300 image give 1080 * 300 / 400 = 810 px,
			// which is then converted to dp; the width check avoids dividing by zero.
			if (intrinsicSize.isSpecified && intrinsicSize.width > 0f) {
				(constraints.maxWidth * intrinsicSize.height / intrinsicSize.width).toDp()
			} else {
				DefaultImageSize.dp
			}
		}
		Image(
			painter = painter,
			contentDescription = contentDescription,
			modifier = Modifier.fillMaxWidth().height(height),
		)
	}
}
