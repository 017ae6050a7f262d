/*
 * Wraps an asset path as an inline value type with a nested-style toString.
 */
package app.imagesource

@kotlin.jvm.JvmInline
public value class AssetUri(public val path: String) {

    override fun toString(): String = "AssetUri(asset=AssetPath(path=$path))"

}
