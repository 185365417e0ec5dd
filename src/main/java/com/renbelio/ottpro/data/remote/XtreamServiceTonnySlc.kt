/*
 * Retrofit interface for the Xtream player_api.php endpoints. Every call sends username and
 * password as query parameters, and the action that picks the operation is fixed in each path.
 * Every method is a suspend function returning Response, so callers check the HTTP status and a
 * null body themselves. Optional parameters passed as null are left out of the URL.
 */
package com.renbelio.ottpro.data.remote

import com.google.gson.JsonObject
import com.renbelio.ottpro.data.model.EpgResponse
import com.renbelio.ottpro.data.model.LiveStream
import com.renbelio.ottpro.data.model.LoginResponse
import com.renbelio.ottpro.data.model.SeriesInfoResponse
import com.renbelio.ottpro.data.model.SeriesItem
import com.renbelio.ottpro.data.model.VodInfoResponse
import com.renbelio.ottpro.data.model.VodStream
import com.renbelio.ottpro.data.model.XtreamCategory
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** API Xtream Codes (player_api.php) relativa à DNS ativa. */
interface XtreamServiceTonnySlc {

    /** Sem action: devolve user_info (auth, status, exp_date). */
    @GET("player_api.php")
    suspend fun login(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<LoginResponse>

    /**
     * Live, VOD and series categories all deserialize into the same XtreamCategory list model.
     */
    @GET("player_api.php?action=get_live_categories")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /**
     * Takes no category_id, so it always returns the whole live catalog in one call, unlike the
     * VOD and series lists.
     */
    @GET("player_api.php?action=get_live_streams")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<LiveStream>>

    /**
     * Same shape as the live categories call; only the action differs.
     */
    @GET("player_api.php?action=get_vod_categories")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /** Um categoryId nulo fica fora da query e traz o catálogo inteiro. */
    @GET("player_api.php?action=get_vod_streams")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String? = null,
    ): Response<List<VodStream>>

    /**
     * Series categories use the same XtreamCategory model as the live and VOD calls.
     */
    @GET("player_api.php?action=get_series_categories")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /**
     * As with getVodStreams, a null categoryId leaves the parameter out and fetches every series.
     */
    @GET("player_api.php?action=get_series")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String? = null,
    ): Response<List<SeriesItem>>

    /**
     * vod_id is always sent, while stream_id is added only when it is not null.
     */
    @GET("player_api.php?action=get_vod_info")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int,
        @Query("stream_id") streamId: Int? = null,
    ): Response<VodInfoResponse>

    /** Mesma chamada de [getVodInfo], com o JSON cru (para achar artes em qualquer chave). */
    @GET("player_api.php?action=get_vod_info")
    suspend fun getVodInfoRaw(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int,
        @Query("stream_id") streamId: Int? = null,
    ): Response<JsonObject>

    /**
     * series_id is the same id that the panel's anime and dorama lists carry.
     */
    @GET("player_api.php?action=get_series_info")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int,
    ): Response<SeriesInfoResponse>

    /**
     * limit is required and always sent, unlike the full table below, which takes only the stream.
     */
    @GET("player_api.php?action=get_short_epg")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int,
    ): Response<EpgResponse>

    /**
     * Returns the same EpgResponse model as getShortEpg but sends no limit parameter.
     */
    @GET("player_api.php?action=get_simple_data_table")
    suspend fun getSimpleEpgTable(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
    ): Response<EpgResponse>
}
