package icons

import android.content.Context
import mozilla.components.browser.icons.Icon
import mozilla.components.browser.icons.IconRequest

/**
 * API for generating an [Icon] from a [IconRequest].
 */
public interface IconGenerator {
	/**
	 * Generates an [Icon] for the provided [request].
	 */
	fun generate(context: Context, request: IconRequest): Icon
}
