/*
 * Closes the captured ImageSource when run, wherever a Runnable is expected.
 */
package app.imagesource


internal class ImageSourceCloser(
    private val source: ImageSource
): Runnable {

    override fun run() {
        source.close()
    }

}
