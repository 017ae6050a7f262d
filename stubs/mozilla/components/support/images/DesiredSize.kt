// Stand-in for Mozilla Android Components support-images DesiredSize
// (mozilla.components.support.images): the size an icon is wanted at, with the smallest and
// largest size that will do.
package mozilla.components.support.images

data class DesiredSize(
    val targetSize: Int,
    val minSize: Int,
    val maxSize: Int,
)
