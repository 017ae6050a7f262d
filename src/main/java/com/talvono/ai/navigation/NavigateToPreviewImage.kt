/*
 * Opens the image preview screen for one message, passing the message id and the image position as
 * route query arguments.
 */
package com.talvono.ai.navigation

import androidx.navigation.NavController

internal class NavigateToPreviewImage(
    private val navController: NavController
) : (String, Int) -> Unit {

    override fun invoke(previewImageMessageId: String, previewImagePosition: Int) {
        navController.navigate("preview_image_route?previewImageMessageId=${previewImageMessageId}&previewImagePosition=${previewImagePosition}")
    }
}
