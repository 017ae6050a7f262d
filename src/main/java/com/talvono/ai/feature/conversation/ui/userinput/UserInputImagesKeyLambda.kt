/*
 * Key function for image items; it returns null for any item.
 */
package com.talvono.ai.feature.conversation.ui.userinput

class UserInputImagesKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
