/*
 * Opens an ImageReader2 for a path; the returned reader is AutoCloseable.
 */
package app.source

interface ImageSource {
    fun open(path: String): ImageReader2
}
