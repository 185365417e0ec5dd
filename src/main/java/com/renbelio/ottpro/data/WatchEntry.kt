/*
 * Holds one typed entry by id and title; optional fields default to null, watchedAt to 0.
 */
package com.renbelio.ottpro.data

data class WatchEntry(
    val type: String,
    val id: Int,
    val title: String,
    val imageUrl: String? = null,
    val categoryId: String? = null,
    val watchedAt: Long = 0L
)
