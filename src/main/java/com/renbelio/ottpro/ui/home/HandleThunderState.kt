/*
 * Applies each ThunderUiState to the home screen. Loading hides the progress text. An error either
 * shows its message or, for a blocked account, starts an expiration check. Ready stores the tab
 * and matches and then redraws.
 */
package com.renbelio.ottpro.ui.home

import android.view.View

internal fun HomeActivityTonnySlc.handleThunderState(state: ThunderUiState) {
    when (state) {
        is ThunderUiState.Loading -> {
            tvProgress.visibility = View.GONE
        }

        is ThunderUiState.Error -> {
            if (state.message == "ACCOUNT_BLOCKED") {
                checkExpiration(true)
            } else {
                tvProgress.visibility = View.VISIBLE
                tvProgress.text = state.message
            }
        }

        is ThunderUiState.Ready -> {
            tvProgress.visibility = View.GONE
            selectedTab = state.tab
            latestMatches = state.matches
            refreshTabStyles()

            // A full renderPage runs only when the tab differs from the last rendered one. A
            // repeated tab just refreshes the live matches.
            if (lastRenderedTab != state.tab) {
                lastRenderedTab = state.tab
                renderPage(state)
            } else {
                updateLiveMatches(state)
            }
        }
    }
}
