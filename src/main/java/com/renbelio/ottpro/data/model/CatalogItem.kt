/*
 * Describes one catalog entry of a given ContentType; only id, title, imageUrl and type must be
 * supplied, and the rest default to null or 0.
 */
package com.renbelio.ottpro.data.model

data class CatalogItem(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val type: ContentType,
    val categoryId: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val added: Long = 0L,
    val extension: String? = null,
    val country: String? = null,
    val genre: String? = null,
)
