package com.talvono.ai

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stands in for the device's gallery: its pictures with the name, size and type a gallery reports. */
class TestGallery : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 2048L)) }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The chat's input row: the add button's "add photo" picks a picture from the gallery and attaches it to the next question. */
@RunWith(RobolectricTestRunner::class)
class AiChatInputTest {
    @Test
    fun aPickedPhotoIsAttachedToTheNextQuestion() {
        Robolectric.buildContentProvider(TestGallery::class.java).create("test.gallery")
        val chat = AiScreen.open()
        shadowOf(chat.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "test.gallery"; name = "Gallery" } })
        val box = chat.field()!!.boundsInRoot
        chat.click(chat.clickables { it.right <= box.left && it.center.y in box.top..box.bottom }.minBy { it.boundsInRoot.left })
        chat.waitFor("the attachment buttons") { chat.node(chat.activity.getString(R.string.input_add_photo)) != null }
        chat.clickText(chat.activity.getString(R.string.input_add_photo))
        val pick = shadowOf(chat.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = Uri.parse("content://test.gallery/pictures/moon.png")
        shadowOf(chat.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        chat.waitFor("the picked photo") { chat.node("moon.png") != null }
        chat.settle()
    }
}
