package app.render

import android.graphics.RenderNode

/**
 * Reads and writes the ambient and spot shadow colors of a [RenderNode].
 */
object ShadowColorAccessor {
    /**
     * Colors are packed ARGB ints passed straight to the node. The RenderNode class needs API 29
     * or later.
     */
    fun setAmbientShadowColor(node: RenderNode, color: Int) {
        node.ambientShadowColor = color
    }

    fun getAmbientShadowColor(node: RenderNode): Int {
        return node.ambientShadowColor
    }

    fun setSpotShadowColor(node: RenderNode, color: Int) {
        node.spotShadowColor = color
    }

    fun getSpotShadowColor(node: RenderNode): Int {
        return node.spotShadowColor
    }
}
