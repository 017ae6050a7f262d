package app.mapping

import app.image.Image
import coil3.request.ImageRequest

/**
 * The outcome of an image request (SuccessResult is the successful one): the image and the request
 * that produced it.
 */
interface ImageResult {
    val image: Image?
    val request: ImageRequest
}
