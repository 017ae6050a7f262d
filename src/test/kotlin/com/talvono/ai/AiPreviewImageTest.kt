package com.talvono.ai

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A photo sent with a question opens, tapped in the conversation, the full-screen preview of that message's images; back returns. */
@RunWith(RobolectricTestRunner::class)
class AiPreviewImageTest {
    @Test
    fun aSentPhotoOpensItsPreviewAndBackReturns() {
        val chat = AiScreen.open()
        chat.attachPhoto("moon.png")
        chat.ask("What is in this photo")
        chat.click(chat.photoSentWith("What is in this photo"))
        chat.waitFor("the preview") { "What is in this photo" !in chat.texts() && chat.clickables().size == 1 }
        // The pager holds a page only when the message was found by its messageId.
        assertTrue(chat.nodes().single { SemanticsActions.PageRight in it.config }.children.isNotEmpty())
        chat.click(chat.clickables().single())
        chat.waitFor("the conversation again") { "What is in this photo" in chat.texts() }
        chat.settle()
    }
}
