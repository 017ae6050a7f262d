package com.talvono.browser.oversea.news.data.datasource

import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.datasource.ServiceHttpClient
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaRequest
import com.talvono.browser.oversea.news.data.model.taboola.TaboolaResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Recommendations service; each call names its full URL. */
interface TaboolaService {
    @POST
    suspend fun fetchRecommendations(@Url url: String, @Body request: TaboolaRequest): Response<TaboolaResponse>

    companion object {
        @Volatile
        private var instance: TaboolaService? = null

        fun getInstance(): TaboolaService = instance ?: synchronized(this) {
            instance ?: Retrofit.Builder()
                .baseUrl("https://api.taboola.com/")
                .callFactory(ServiceHttpClient.client)
                .addConverterFactory(MoshiConverterFactory.create(AppGlobals.getMoshi()))
                .build()
                .create(TaboolaService::class.java)
                .also { instance = it }
        }
    }
}
