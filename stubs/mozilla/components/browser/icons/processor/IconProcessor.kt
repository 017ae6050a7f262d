// Stand-in for Mozilla Android Components browser-icons processors
// (mozilla.components.browser.icons.processor): steps a loaded icon passes through.
package mozilla.components.browser.icons.processor

import android.content.Context
import mozilla.components.browser.icons.Icon
import mozilla.components.browser.icons.IconRequest
import mozilla.components.support.images.DesiredSize

interface IconProcessor {
    /** The icon after this step; null drops it. */
    fun process(context: Context, request: IconRequest, resource: IconRequest.Resource?, icon: Icon, desiredSize: DesiredSize): Icon?
}
