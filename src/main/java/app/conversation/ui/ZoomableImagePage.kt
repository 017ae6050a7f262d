/*
 * Renders one pager page as a zoomable image of the file at that page's index in mediaFiles. A
 * RealZoomableState feeds a gesture object, and the path with an image loader feeds an image
 * source. Each is rebuilt when composer.I on its inputs returns true or composer.u() gives
 * Composer.a_2.a, and otherwise the value from u() is reused. Both then go, with fill, alignment,
 * scale and snap values, to a single telephoto zoomable call.
 */
package app.conversation.ui

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.talvono.ai.core.database.model.MediaFile

import me.saket.telephoto.zoomable.RealZoomableState

class ZoomableImagePage(
    val mediaFiles: SnapshotStateList<MediaFile>
) : (n0.l_2, Int, Composer, Int) -> Unit {
    override fun invoke(pagerScope: n0.l_2, page: Int, composer: Composer, extra: Int) {
        // page must be a valid index into mediaFiles, or this throws.
        val filePath = mediaFiles[page].path
        val fillModifier: FillElement = androidx.compose.foundation.layout.p_2.c
        composer.J(-1858418396)
        val state: RealZoomableState = me.saket.telephoto.zoomable.i_2.a(null, null, composer, 0, 7)
        composer.t(-447278043)
        composer.t(360359606)
        val stateChanged = composer.I(state)
        var rememberedGesture = composer.u()
        if (stateChanged || rememberedGesture === Composer.a_2.a) {
            rememberedGesture = me.saket.telephoto.zoomable.f_2(state)
            composer.n(rememberedGesture)
        }
        val gesture = rememberedGesture as me.saket.telephoto.zoomable.f_2
        composer.H()
        composer.H()
        // The value read from the composer is cast to Context to build the loader; any other type
        // would throw ClassCastException.
        val imageLoader = coil3.i_2.a(composer.a(AndroidCompositionLocals_androidKt.b) as Context)
        val alignment = O0.b_2.a_2.e
        val contentScale = l1.d_2.a_2.b
        val snapSpec = Md.c_2(0)
        composer.J(-1403593933)
        // request serves only as a change key here; the source itself is built from filePath and
        // imageLoader.
        val request = Nd.d_2(filePath, composer.a(p4.h_2.a) as p4.d_2)
        composer.J(2043233261)
        // Rebuild the image source when the request or the loader changes
        val sourceChanged = composer.I(request) or composer.I(imageLoader)
        var rememberedSource = composer.u()
        if (sourceChanged || rememberedSource === Composer.a_2.a) {
            rememberedSource = Nd.a_2(filePath, imageLoader)
            composer.n(rememberedSource)
        }
        val imageSource = rememberedSource as Nd.a_2
        composer.E()
        composer.E()
        me.saket.telephoto.zoomable.e_2.a(
            imageSource,
            fillModifier,
            gesture,
            alignment,
            contentScale,
            snapSpec,
            composer,
            0x1b0,
            0
        )
        composer.E()
    }
}
