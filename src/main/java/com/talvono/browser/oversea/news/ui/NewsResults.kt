package com.talvono.browser.oversea.news.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity

/** Key of the tapped item in a "news_click" result, as the home screen's listener reads it. */
const val NEWS_CLICK_BUNDLE_KEY = "news_bean"

/** Key of the link in a "news_sponsored_click" result, as the news page sends it. */
const val NEWS_SPONSORED_CLICK_BUNDLE_KEY = "news_sponsored_url"

/** The parcelable under [key] when it is a [T]; a missing key or another type gives null. */
@Suppress("DEPRECATION")
inline fun <reified T> Bundle.parcelable(key: String): T? = getParcelable<Parcelable>(key) as? T

/** Opens a news feed link in the browser, from home; a host other than HomeActivity opens nothing. */
fun Context.openNewsFeedUrl(url: String) {
    (this as? HomeActivity)?.openUrl(url, BrowserDirection.FromHome)
}
