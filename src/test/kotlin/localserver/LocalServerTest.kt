package localserver

import com.squareup.moshi.Moshi
import com.talvono.browser.oversea.base.data.datasource.ServiceHttpClient
import com.talvono.browser.oversea.base.data.model.Device
import com.talvono.browser.oversea.base.data.model.DeviceJsonAdapter
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own OkHttp client reaches the startup service's replacement under its real URL. */
@RunWith(RobolectricTestRunner::class)
class LocalServerTest {
    @Test
    fun startupRequestThroughTheAppsClient() {
        val server = LocalServers.start()
        val device = Device(
            brand = "robolectric", channel = "Release", deviceId = "test", lang = "de", locale = "de_DE",
            model = "robolectric", osVersion = "15", osVersionInt = 35, ts = 1L, versionCode = 1, versionName = "1.0"
        )
        val sign = MessageDigest.getInstance("SHA-256").digest(device.toSignatureString().toByteArray())
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        val body = """{"device":${DeviceJsonAdapter(Moshi.Builder().build()).toJson(device)},"data":{},"sign":"$sign"}"""

        val response = ServiceHttpClient.client.newCall(
            Request.Builder()
                .url("https://service-api.example/v1/common/startup")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
        ).execute()

        val text = response.body.string()
        assertEquals(200, response.code)
        assertTrue(text, text.startsWith("{\"code\":0,"))
        assertTrue(text, text.contains("\"name\":\"Ecosia\""))
        assertEquals("/v1/common/startup", server.received().last().path)
    }
}
