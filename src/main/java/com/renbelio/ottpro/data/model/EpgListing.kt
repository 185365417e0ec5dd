package com.renbelio.ottpro.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Timestamps are kept as JsonElement so they parse whether the feed sends them as numbers or
 * strings.
 */
data class EpgListing(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val start: String? = null,
    val end: String? = null,
    val stop: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: JsonElement? = null,
    @SerializedName("stop_timestamp")  val stopTimestamp: JsonElement? = null,
    @SerializedName("has_archive") val hasArchive: JsonElement? = null
) {
    /** Return start time in epoch seconds from start_timestamp, or 0 if it is missing. */
    fun startSec(): Long {
        val ts = jsonLong(startTimestamp)
        // Values above 10^12 are read as milliseconds, e.g. 1700000000000 becomes 1700000000
        // seconds.
        if (ts > 1_000_000_000_000L) return ts / 1000L   // ms → s
        if (ts > 0L) return ts                            // already s
        // Zero, negative or missing timestamps all collapse to 0, which callers must treat as
        // unknown.
        return 0L
    }

    /** Return stop time in epoch seconds from stop_timestamp, or 0 if it is missing. */
    fun stopSec(): Long {
        val ts = jsonLong(stopTimestamp)
        if (ts > 1_000_000_000_000L) return ts / 1000L   // ms → s
        if (ts > 0L) return ts                            // already s
        return 0L
    }

    /**
     * Prefers end and falls back to stop; null only when both are absent.
     */
    fun endRaw(): String? = end ?: stop
}
