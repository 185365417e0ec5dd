/*
 * Home screen state is one of three: loading, an error message, or Ready, which holds the selected
 * tab and its content lists (live, films, series groups and matches).
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.HomeItem

sealed class ThunderUiState {
    data object Loading : ThunderUiState()
    data class Ready(
        val tab: ThunderTab,
        val live: List<HomeItem>,
        val vod: List<HomeItem>,
        val vodCinema: List<HomeItem>,
        val series: List<HomeItem>,
        val seriesNovelas: List<HomeItem>,
        val seriesNetflix: List<HomeItem>,
        val seriesAnimes: List<HomeItem>,
        val seriesDoramas: List<HomeItem>,
        val matches: List<MatchItem>
    ) : ThunderUiState()
    data class Error(val message: String) : ThunderUiState()
}
