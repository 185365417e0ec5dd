/*
 * Gson-mapped episode with helpers that turn loosely typed optional fields into display values:
 * stream id, cover, duration label and title.
 */
package com.renbelio.ottpro.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SeriesEpisode(
    val id: JsonElement? = null,
    @SerializedName("episode_num") val episodeNum: Int? = null,
    val title: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    val season: Int? = null,
    val info: SeriesEpisodeInfo? = null,
    val cover: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null
) {
    // Numeric id first, otherwise parse the primitive's string form.
    fun streamId(): Int? = jsonNumber(id).takeIf { it > 0 } ?: id?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()

    /**
     * Info-block images are offered before the episode's own movieImage and cover.
     */
    fun coverUrl(): String? =
        firstImageUrl(info?.movieImage, info?.coverBig, info?.cover, movieImage, cover)

    fun durationLabel(): String? {
        // Text duration wins unless blank, "0" or "00:00".
        info?.duration?.trim().orEmpty().takeIf { it.isNotBlank() && it != "0" && it != "00:00" }?.let { return it }
        // Fall back to formatting the duration in seconds as m:ss.
        val seconds = jsonNumber(info?.durationSecs)
        if (seconds <= 0) return null
        val minutes = seconds / 60
        val remaining = seconds % 60
        // Example: 125 seconds gives "2:05"; minutes are not capped, so 3725 gives "62:05".
        return "%d:%02d".format(minutes, remaining)
    }

    fun displayTitle(): String {
        val num = episodeNum ?: 0
        val name = title?.trim().orEmpty()
        // Blank names, "Episode N" in any case, and whole-string codes like S01E05 become
        // "Episódio" plus the number padded to two digits; a null episodeNum shows as 00.
        return when {
            name.isBlank() -> "Episódio ${num.toString().padStart(2, '0')}"
            name.equals("Episode $num", true) -> "Episódio ${num.toString().padStart(2, '0')}"
            name.matches(Regex("""S\d+E\d+""", RegexOption.IGNORE_CASE)) -> "Episódio ${num.toString().padStart(2, '0')}"
            else -> name
        }
    }
}
