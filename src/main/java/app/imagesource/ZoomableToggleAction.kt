/*
 * Runnable that sets a zoomable state's enabled flag to the captured value.
 */
package app.imagesource

import me.saket.telephoto.zoomable.RealZoomableState

internal class ZoomableToggleAction(
    private val state: RealZoomableState,
    private val enabled: Boolean
): Runnable {

    override fun run() {
        state.setEnabled(enabled)
    }

}
