package com.talvono.browser.oversea.news.data.model.taboola

import android.os.Build
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import java.util.Locale

/** Body of a recommendations request: the placements wanted, for whom, from which app and page. */
@Keep
@JsonClass(generateAdapter = true)
data class TaboolaRequest(
    val placements: List<Placement>,
    val user: User,
    val app: App,
    val view: View,
    val source: Source
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Placement(
        val name: String,
        val recCount: Int,
        val organicType: String,
        val thumbnail: Thumbnail? = null
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class Thumbnail(val width: Int, val height: Int)
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class User(val session: String, val device: String?, val id: String, val agent: String)

    @Keep
    @JsonClass(generateAdapter = true)
    data class App(
        val type: String = "MOBILE",
        val apiKey: String,
        val origin: String = "SERVER",
        val mobileData: MobileData,
        val consent: Consent
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class MobileData(val app: App, val device: Device) {
            @Keep
            @JsonClass(generateAdapter = true)
            data class App(val id: String, val name: String, val version: String)

            @Keep
            @JsonClass(generateAdapter = true)
            data class Device(
                val locale: String,
                val ui: String,
                val model: String,
                val network: String?,
                val os: String = "Android",
                val version: String
            )
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class Consent(val gdprApplies: Boolean, val daisyBit: String?)
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class View(val id: String)

    @Keep
    @JsonClass(generateAdapter = true)
    data class Source(val type: String, val id: String, val url: String)

    companion object {
        /**
         * One placement named [pageType] of [slot] items, mixed when the feed has sponsored items;
         * the key comes from the startup config.
         */
        fun generateRequest(
            locale: Locale,
            pageType: String,
            userId: String,
            sourceUrl: String,
            referrer: String,
            useMobile: Boolean,
            slot: Int,
            feedConfig: StartupConfigResponse.FeedConfig,
            sessionId: String
        ): TaboolaRequest {
            val context = AppGlobals.getApplicationContext()
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val organicType = if (feedConfig.getSponsoredConfigList().isEmpty()) "editorial" else "mix"
            return TaboolaRequest(
                placements = listOf(Placement(pageType, slot, organicType)),
                user = User(sessionId, null, userId, System.getProperty("http.agent") ?: ""),
                app = App(
                    apiKey = AppGlobals.baseAppViewModel.startupConfig?.taboola?.key?.apiKey ?: "",
                    mobileData = App.MobileData(
                        App.MobileData.App(
                            context.packageName,
                            context.applicationInfo.loadLabel(context.packageManager).toString(),
                            packageInfo.versionName ?: ""
                        ),
                        App.MobileData.Device(
                            locale = locale.toLanguageTag(),
                            ui = locale.language,
                            model = Build.MODEL,
                            network = if (useMobile) "cellular" else "wifi",
                            version = Build.VERSION.RELEASE
                        )
                    ),
                    consent = App.Consent(false, null)
                ),
                view = View(sessionId),
                source = Source(pageType, referrer.ifEmpty { sourceUrl }, sourceUrl)
            )
        }
    }
}
