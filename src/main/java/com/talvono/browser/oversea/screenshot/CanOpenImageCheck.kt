/*
 * Sets the fragment's canOpenImage from whether the capturer's file opens as an image content URI;
 * a null file leaves it unchanged, and a missing context sets false.
 */
package com.talvono.browser.oversea.screenshot

import app.files.ContentUriUtils
import app.screenshot.ScreenshotCapturer

suspend fun checkCanOpenImage(capturer: ScreenshotCapturer, fragment: ScreenshotFragment) {
    val file = capturer.getCaptureFile()
    if (file != null) {
        fragment.canOpenImage = fragment.context?.let { ctx ->
            val uri = ContentUriUtils.getContentUriForFile(ctx, file.canonicalPath)
            ContentUriUtils.openContentUri(ctx, uri, "image/*")
        } ?: false
    }
}
