/*
 * Nested episode details; SeriesEpisode.coverUrl reads its three image fields, and durationLabel
 * prefers duration text over durationSecs, which is kept as a raw JsonElement.
 */
package com.renbelio.ottpro.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SeriesEpisodeInfo(
    @SerializedName("movie_image") val movieImage: String? = null,
    val cover: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val plot: String? = null,
    val duration: String? = null,
    @SerializedName("duration_secs") val durationSecs: JsonElement? = null,
    val rating: String? = null
)
