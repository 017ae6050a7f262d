// Stand-in for Mozilla Android Components browser-icons generators
// (mozilla.components.browser.icons.generator): an icon made when none can be loaded.
package mozilla.components.browser.icons.generator

import android.content.Context
import mozilla.components.browser.icons.Icon
import mozilla.components.browser.icons.IconRequest

interface IconGenerator {
    fun generate(context: Context, request: IconRequest): Icon
}
