/*
 * Keeps one shared repository, built on the first ZuimeiWeatherRepository() call, whose private
 * data source comes lazily from getInstance.
 */
package com.talvono.browser.oversea.base.data.repository

import com.talvono.browser.oversea.base.data.datasource.ZuimeiWeatherDataSource

// 最美天气数据仓库
class ZuimeiWeatherRepository {

    private val zuimeiWeatherDataSource: ZuimeiWeatherDataSource by lazy { ZuimeiWeatherDataSource.getInstance() }

    companion object {
        @Volatile
        private var instance: ZuimeiWeatherRepository? = null

        /**
         * Once the instance is set, the volatile read returns it without taking the lock.
         */
        operator fun invoke() = instance ?: synchronized(this) {
            instance ?: ZuimeiWeatherRepository().also { instance = it }
        }
    }

}
