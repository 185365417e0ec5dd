/*
 * Retrofit contract for TMDB v3 movie details and search; each call returns the raw Response, so
 * callers must read body() and handle it being null.
 */
package com.renbelio.ottpro.data.remote

import com.renbelio.ottpro.data.model.TmdbMovieDetails
import com.renbelio.ottpro.data.model.TmdbSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmdbServiceTonny {

    /**
     * Appends the images list, limited to the listed image languages, to the details response.
     */
    @GET("3/movie/{id}")
    suspend fun movieDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String = "pt-BR",
        @Query("append_to_response") append: String = "images",
        @Query("include_image_language") imageLang: String = "pt,en,null",
    ): Response<TmdbMovieDetails>

    /**
     * Retrofit leaves a null year out of the query, so the search then runs without a year filter.
     */
    @GET("3/search/movie")
    suspend fun searchMovie(
        @Query("api_key") apiKey: String = API_KEY,
        @Query("query") query: String,
        @Query("language") language: String = "pt-BR",
        @Query("include_adult") adult: Boolean = false,
        @Query("year") year: Int? = null,
    ): Response<TmdbSearchResponse>

    companion object {
        const val API_KEY = "YOUR_TMDB_API_KEY"
        /** Base das capas (backdrop_path já começa com "/"). */
        const val IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w1280"
    }
}
