/*
 * Wraps an okio file Path as an inline value type.
 */
package app.imagesource

import okio.Path

@kotlin.jvm.JvmInline
public value class FileUri(public val path: Path) {

}
