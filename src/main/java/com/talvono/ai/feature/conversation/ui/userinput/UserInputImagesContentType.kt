/*
 * Content-type function for an image URI list; every index yields null, though an out-of-range
 * index throws first.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import android.net.Uri

class UserInputImagesContentType(
    private val keyLambda : UserInputImagesKeyLambda,
    private val uris: ArrayList<Uri>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        uris[index]
        return null
    }
}
