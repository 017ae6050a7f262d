package app.imagesource

import app.helpers.Task2

/**
 * Closes the source when run; for sources using the default close this does nothing.
 */
internal class ImageSourceCloser(
    private val source: ImageSource
): Task2 {

    override fun run() {
        source.close()
    }

}
