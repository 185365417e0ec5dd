/*
 * Series-level metadata mapped by Gson with no logic of its own; the release date is read into
 * separate fields from both the releaseDate and releasedate keys, and backdropPath stays a raw
 * JsonElement for callers to interpret.
 */
package com.renbelio.ottpro.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SeriesInfoDetails(
    val name: String? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val rating: String? = null,
    val country: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("releasedate") val releasedate: String? = null,
    @SerializedName("episode_run_time") val episodeRunTime: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null
)
