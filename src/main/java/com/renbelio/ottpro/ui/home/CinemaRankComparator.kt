package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.XtreamCategory

// Orders categories by their cinema/releases rank; a missing name ranks as ""
class CinemaRankComparator : Comparator<XtreamCategory> {
    override fun compare(first: XtreamCategory, second: XtreamCategory): Int {
        return compareValues(
            HomeViewModel.rankCat(first.categoryName.orEmpty()),
            HomeViewModel.rankCat(second.categoryName.orEmpty())
        )
    }
}
