/*
 * Thin suspend wrapper that hands straight off to loadMatches.
 */
package com.renbelio.ottpro.ui.home

internal suspend fun HomeViewModel.loadMatchItems() {
    loadMatches()
}
