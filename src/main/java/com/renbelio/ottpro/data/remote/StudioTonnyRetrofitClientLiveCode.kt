package com.renbelio.ottpro.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Fábrica dos serviços Retrofit (Gson) e cliente HTTP compartilhado com os players. */
object StudioTonnyRetrofitClientLiveCode {

    private val http: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** A base ganha a barra final que o Retrofit exige ("http://host:80" -> "http://host:80/"). */
    fun <T> createService(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)

    /** Cliente OkHttp das mídias (ExoPlayer). */
    fun mediaHttp(): OkHttpClient = http
}
