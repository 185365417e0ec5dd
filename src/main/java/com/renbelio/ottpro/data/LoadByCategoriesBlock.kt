package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.XtreamCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore

private suspend fun CoroutineScope.loadByCategoriesBlock(
    cats: List<XtreamCategory>,
    fetch: suspend (String) -> List<CatalogItem>,
): List<CatalogItem> {
    // At most four category fetches run at once; loadCategoryGated acquires this semaphore.
    val sem = Semaphore(4)
    // LinkedHashMap keeps insertion order, so the result follows category order.
    val seen = LinkedHashMap<Int, CatalogItem>()
    val jobs =
        cats
            .mapNotNull { c -> c.categoryId }
            .map { id -> async { loadCategoryGated(sem, fetch, id) } }

    // Keep the first occurrence of each item id, in category order.
    jobs.forEach { d ->
        d.await().forEach { item ->
            if (!seen.containsKey(item.id)) {
                seen[item.id] = item
            }
        }
    }
    return seen.values.toList()
}
