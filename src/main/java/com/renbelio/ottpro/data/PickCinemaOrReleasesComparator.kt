/*
 * Orders categories ascending by RenbeLioCache.cinemaRank of each name, so a lower rank sorts
 * first; a null name ranks as empty.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.XtreamCategory

class PickCinemaOrReleasesComparator :
    Comparator<XtreamCategory> {
    override fun compare(
        o1: XtreamCategory,
        o2: XtreamCategory,
    ): Int {
        val ra = RenbeLioCache.cinemaRank(o1.categoryName ?: "")
        val rb = RenbeLioCache.cinemaRank(o2.categoryName ?: "")
        return compareValues(ra, rb)
    }
}
