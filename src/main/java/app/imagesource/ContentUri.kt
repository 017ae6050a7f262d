/*
 * Wraps an Android content Uri as an inline value type.
 */
package app.imagesource

import android.net.Uri

@kotlin.jvm.JvmInline
public value class ContentUri(public val uri: Uri) {

}
