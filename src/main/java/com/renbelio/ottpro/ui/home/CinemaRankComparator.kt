package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.XtreamCategory

// Orders categories by their cinema/releases rank; a missing name ranks as ""
class CinemaRankComparator<T> : Comparator<T> {
    /**
     * Both elements must be XtreamCategory instances; any other type throws ClassCastException
     * despite the generic parameter.
     */
    override fun compare(first: T, second: T): Int {
        return compareValues(
            HomeViewModel.rankCat((first as XtreamCategory).categoryName.orEmpty()),
            HomeViewModel.rankCat((second as XtreamCategory).categoryName.orEmpty())
        )
    }
}
