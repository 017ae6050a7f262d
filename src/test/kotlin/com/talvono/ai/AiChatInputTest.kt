package com.talvono.ai

import android.content.ContentProvider
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.talvono.browser.oversea.R
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import localserver.AiChatService
import localserver.LocalServer
import localserver.LocalServers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import localserver.AiChatService.standInAnswer as answerTo

/** Stands in for the device's gallery and documents: each item with the name, size and type a provider reports (its bytes: [bytesOf], AiScreen.attach; a picture's file: [files]). */
class TestGallery : ContentProvider() {
    companion object {
        fun bytesOf(name: String) = "the bytes of $name"
        val files = mutableMapOf<String, File>()
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment] ?: throw FileNotFoundException(uri.toString()), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun onCreate() = true
    override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else "image/png"
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 2048L)) }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * The chat's input row: the add button's "add photo" and "add file" attach a picture or a document
 * to the next question, which uploads it first; an empty conversation offers the server's prompts;
 * send turns into stop while an answer comes in; typed words outlive a rotation; the input sits on the keyboard.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatInputTest {
    private fun sent(path: String) = LocalServers.start().received().filter { it.path.startsWith(path) }

    @Test
    fun aPickedPhotoIsUploadedAndItsRemotePathSentWithTheQuestion() {
        val chat = AiScreen.open()
        chat.attachPhoto("moon.png")
        chat.ask("What is in this picture")
        assertTrue(sent("/api/v1/upload-file").any { TestGallery.bytesOf("moon.png") in it.bodyText() })
        // The question carries the remote path the upload answered, kept in the stored question too.
        val remote = Regex("\"fileList\":\\[\"([^\"]+)\"]").find(sent("/api/v1/send-message").last().bodyText())!!.groupValues[1]
        assertTrue(chat.column("SELECT userMessage FROM message WHERE participant = ?", "0").any { it.contains("\"remotePath\":\"$remote\"") })
        chat.settle()
    }

    @Test
    fun aPhotoPickedTwiceIsOneChip() {
        val chat = AiScreen.open()
        chat.attachPhoto("moon.png")
        chat.attachPhoto("moon.png")
        chat.settle()
        assertEquals(1, chat.nodes().count { chat.text(it) == "moon.png" })
    }

    @Test
    fun aPhotoSentWithoutWordsIsAnswered() {
        val chat = AiScreen.open()
        chat.attachPhoto("moon.png")
        chat.send("")
        chat.waitFor("the answer") { answerTo("").trim() in chat.texts() }
        chat.settle()
    }

    @Test
    fun aSentPhotosBubbleShowsItsPicture() {
        val picture = File.createTempFile("sky", ".png").also { it.deleteOnExit() }
        ImageIO.write(BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB), "png", picture)
        TestGallery.files["sky.png"] = picture
        val chat = AiScreen.open()
        chat.attachPhoto("sky.png")
        chat.ask("What does this photo show")
        // The bubble before the question shows the photo's upload progress till Coil has read the picture (only then is its size known).
        chat.waitFor("the photo") { "5%" !in chat.texts() }
        val photo = chat.photoSentWith("What does this photo show")
        assertTrue(photo.boundsInRoot.bottom <= chat.node("What does this photo show")!!.boundsInRoot.top)
        // Shown again once its own copy can't be read (the picker's grant gone): the server's copy is asked for and shown.
        TestGallery.files.remove("sky.png")
        coil3.SingletonImageLoader.get(chat.activity).memoryCache?.clear()
        val remote = Regex("\"fileList\":\\[\"https?://[^/]+([^\"]+)\"]").find(sent("/api/v1/send-message").last().bodyText())!!.groupValues[1]
        val shownAgain = AiScreen(AiScreen.controller.recreate().get())
        shownAgain.waitFor("the server's copy asked for") { sent(remote).isNotEmpty() }
        shownAgain.waitFor("the server's copy shown") { shownAgain.texts().none { it.endsWith("%") } }
        shownAgain.settle()
    }

    /** Drawn as on a device (native graphics): the sent photo's bubble, and its preview once tapped, show the picture's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp") // the photo above the answer in sight
    fun aSentPhotoIsDrawnInItsBubbleAndPreview() {
        val blue = 0xFF3366CC.toInt()
        val picture = File.createTempFile("blue", ".png").also { it.deleteOnExit() }
        ImageIO.write(BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 150, 50, IntArray(150 * 50) { blue }, 0, 150) }, "png", picture)
        TestGallery.files["blue.png"] = picture
        val chat = AiScreen.open()
        chat.attachPhoto("blue.png")
        chat.ask("What colour is this photo")
        chat.waitFor("the photo") { chat.texts().none { it.endsWith("%") } }
        val window = chat.activity.window.decorView
        fun drawnAt(at: Offset) = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            .also { window.draw(Canvas(it)) }.getPixel(at.x.toInt(), at.y.toInt())
        val photo = chat.photoSentWith("What colour is this photo")
        assertEquals(blue, drawnAt(photo.boundsInWindow.center))
        chat.click(photo)
        chat.waitFor("the preview") { "What colour is this photo" !in chat.texts() }
        chat.settle()
        assertEquals(blue, drawnAt(Offset(window.width / 2f, window.height / 2f)))
    }

    @Test
    fun aPickedDocumentIsAttachedAndSentLikeAPhoto() {
        val chat = AiScreen.open()
        val pick = chat.attach(R.string.input_add_file, "documents/notes.pdf")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        chat.ask("Summarise these notes")
        assertTrue(sent("/api/v1/upload-file").any { TestGallery.bytesOf("notes.pdf") in it.bodyText() })
        assertTrue(Regex("\"fileList\":\\[\"https://[^\"]+\"]").containsMatchIn(sent("/api/v1/send-message").last().bodyText()))
        chat.settle()
    }

    @Test
    fun theCameraTakesNoPhotoBesideAnAttachedDocument() {
        val chat = AiScreen.open()
        chat.attach(R.string.input_add_file, "documents/notes.pdf")
        chat.clickText(chat.activity.getString(R.string.input_take_photo))
        assertEquals(chat.activity.getString(R.string.attach_image_limit_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { shadowOf(chat.activity).nextStartedActivityForResult }.none { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
        chat.settle()
    }

    @Test
    fun anEmptyConversationOffersTheServersPromptsAndATappedOneIsAsked() {
        val chat = AiScreen.open()
        val prompts = JSONObject(File("stubs/localserver/ai-chat.json").readText()).getJSONArray("prompts")
            .let { a -> List(a.length()) { a.getJSONObject(it).getString("text") } }
        chat.waitFor("the prompts") { prompts.all { chat.node(it) != null } }
        chat.clickText(prompts[1])
        chat.waitFor("the prompt's answer") { answerTo(prompts[1]) in chat.texts() }
        chat.settle()
    }

    @Test
    fun theSearchDialogsAskAiBannerOpensTheChatWithTheTypedWordsAsTheyWere() {
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        val words = "C++ & Kotlin: 50% faster?"
        dialog.binding!!.searchView.binding.searchEditText.setText(words)
        dialog.binding!!.aiBanner.performClick()
        val chat = AiScreen(Robolectric.buildActivity(AiActivity::class.java, shadowOf(home).nextStartedActivity).setup().get())
        chat.waitFor("the typed words in the chat's field") { chat.field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == words }
        chat.settle()
    }

    /** The full-screen input, like the inline row, sends nothing while its field is empty. */
    @Test
    fun theFullScreenInputSendsNoEmptyQuestion() {
        val chat = AiScreen.open()
        val field = chat.field()!!
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        chat.waitFor("the expand button") { chat.clickables { it.left >= field.boundsInRoot.right }.size >= 2 }
        // Beside the focused field: expand, then send.
        chat.click(chat.clickables { it.left >= field.boundsInRoot.right && it.center.y in field.boundsInRoot.top..field.boundsInRoot.bottom }.minBy { it.boundsInRoot.left })
        val fields = { chat.nodes().filter { SemanticsActions.SetText in it.config } }
        chat.waitFor("the full-screen field") { fields().size == 2 }
        val asked = sent("/api/v1/send-message").size
        // Its send: the lowest clickable below its field.
        val full = fields().maxBy { it.boundsInRoot.height }.boundsInRoot
        // It lies over the chat, from the top: not under the inline row.
        assertTrue(full.top < fields().minBy { it.boundsInRoot.height }.boundsInRoot.top)
        chat.click(chat.clickables { it.top >= full.bottom }.maxBy { it.boundsInRoot.bottom })
        chat.settle()
        assertEquals(asked, sent("/api/v1/send-message").size)
    }

    /** Words typed and not yet sent outlive a rotation, which rebuilds the chat's activity. */
    @Test
    fun typedWordsOutliveARotation() {
        val chat = AiScreen.open()
        chat.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("half typed"))
        chat.settle()
        val again = AiScreen(AiScreen.controller.recreate().get())
        again.waitFor("the chat input") { again.field() != null }
        again.settle()
        assertEquals("half typed", again.field()!!.config[SemanticsProperties.EditableText].text)
    }

    /** With the keyboard up the input sits just above it, the conversation above the input. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theInputSitsOnTheKeyboardWithTheConversationAbove() {
        val chat = AiScreen.open()
        chat.ask("Which planet has the most moons")
        val keyboard = (300 * chat.activity.resources.displayMetrics.density).toInt()
        ViewCompat.dispatchApplyWindowInsets(chat.activity.window.decorView, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, keyboard)).setVisible(WindowInsetsCompat.Type.ime(), true).build())
        chat.settle()
        val top = chat.activity.window.decorView.height - keyboard
        val field = chat.field()!!.boundsInRoot
        assertTrue("input ends at ${field.bottom}, keyboard from $top", field.bottom <= top && top - field.bottom < 40 * chat.activity.resources.displayMetrics.density)
        val answer = chat.node(answerTo("Which planet has the most moons"))?.boundsInRoot
        assertTrue("answer at $answer", answer != null && answer.bottom > 0 && answer.bottom <= field.top)
    }

    /** Runs [block] with each stand-in answer's first piece sent at once and the rest only once [block] lets the latch go. */
    private fun withAnswersHeld(block: (CountDownLatch) -> Unit) {
        val server = LocalServers.start()
        val data = File("stubs/localserver/ai-chat.json")
        val held = CountDownLatch(1)
        val service = AiChatService(data)
        server.register(AiChatService.HOST) { request ->
            val answer = service.handle(request)
            val pieces = answer.pieces?.toList() ?: return@register answer
            LocalServer.Response(answer.status, answer.headers["Content-Type"],
                Iterable { iterator { yield(pieces[0]); held.await(20, TimeUnit.SECONDS); yieldAll(pieces.drop(1)) } })
        }
        try {
            block(held)
        } finally {
            held.countDown()
            AiChatService.register(server, data)
        }
    }

    @Test
    fun sendTurnsIntoStopWhileAnAnswerComesAndStopEndsIt() = withAnswersHeld { held ->
        val chat = AiScreen.open()
        val answer = answerTo("Name the planets of the solar system in order")
        chat.endlessFrames = true // the pending answer's loading dots
        chat.send("Name the planets of the solar system in order")
        chat.waitFor("the answer's first words") { chat.texts().any { it != answer && answer.startsWith(it) } }
        val partial = chat.texts().first { it != answer && answer.startsWith(it) }
        chat.send("") // the button beside the empty field: stop, while the answer comes
        held.countDown()
        chat.settle()
        assertTrue(chat.texts().toString(), partial in chat.texts() && answer !in chat.texts())
        // The stopped answer is stored as received, so its buttons show.
        assertEquals(listOf("1"), chat.column("SELECT messageStatus FROM message WHERE participant = ?", "1"))
    }

    @Test
    fun wordsTypedWhileAnAnswerComesStayOnceItEndsAndTheKeyboardSendsThem() = withAnswersHeld { held ->
        val chat = AiScreen.open()
        val answer = answerTo("Name the planets of the solar system in order")
        chat.endlessFrames = true
        chat.send("Name the planets of the solar system in order")
        chat.waitFor("the answer's first words") { chat.texts().any { it != answer && answer.startsWith(it) } }
        chat.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("And their moons?"))
        held.countDown()
        chat.waitFor("the whole answer") { answer in chat.texts() }
        chat.endlessFrames = false
        chat.settle()
        assertEquals("And their moons?", chat.field()!!.config[SemanticsProperties.EditableText].text)
        // The keyboard's send key sends them.
        val asked = sent("/api/v1/send-message").size
        chat.field()!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        chat.settle()
        assertEquals(asked + 1, sent("/api/v1/send-message").size)
    }
}
