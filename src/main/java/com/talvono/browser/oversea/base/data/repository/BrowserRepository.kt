/*
 * Hands out one shared repository through BrowserRepository(). Each of its three data sources is
 * fetched from that source's getInstance only when it is first read.
 */
package com.talvono.browser.oversea.base.data.repository

import com.talvono.browser.oversea.base.data.datasource.AdConfigDataSource
import com.talvono.browser.oversea.base.data.datasource.BrowserDataSource
import com.talvono.browser.oversea.base.data.datasource.MarketDataSource

class BrowserRepository {

    val browserDataSource: BrowserDataSource by lazy { BrowserDataSource.getInstance() }

    val adConfigDataSource: AdConfigDataSource by lazy { AdConfigDataSource.getInstance() }

    val marketDataSource: MarketDataSource by lazy { MarketDataSource.getInstance() }

    companion object {
        @Volatile
        private var instance: BrowserRepository? = null

        operator fun invoke() = instance ?: synchronized(this) {
            instance ?: BrowserRepository().also { instance = it }
        }
    }

}
