/*
 * Holds a bitmap config code and two optional color spaces, with hand-written value equality over
 * all three.
 */
package app.imagesource

import android.graphics.ColorSpace
import app.colors.ImageColorSpace
import app.compat.BitmapConfigText

internal class ImageBitmapOptions(
    private val config: Int,
    private val colorSpace: ImageColorSpace?,
    private val androidColorSpace: ColorSpace?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBitmapOptions) return false

        if (config != other.config) return false
        if (colorSpace != other.colorSpace) return false
        if (androidColorSpace != other.androidColorSpace) return false

        return true
    }

    /**
     * Folds the three fields with multiplier 31, counting nulls as 0. For example, config 1 with
     * both color spaces null gives 31*(31*1) = 961, so equal options hash equally.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + (androidColorSpace?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows config as text through BitmapConfigText rather than as the raw number.
     */
    override fun toString(): String =
        "ImageBitmapOptions(config=${BitmapConfigText.describe(config)}, colorSpace=$colorSpace, androidColorSpace=$androidColorSpace)"
}
