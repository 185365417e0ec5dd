/*
 * Runs a category fetch while holding a semaphore permit, capping concurrent fetches, and turns
 * any failure into an empty list.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

suspend fun loadCategoryGated(
    gate: Semaphore,
    fetch: suspend (categoryId: String) -> List<CatalogItem>,
    id: String
): List<CatalogItem> = gate.withPermit {
    runCatching { fetch(id) }.getOrDefault(emptyList())
}
