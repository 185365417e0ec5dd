/*
 * Orders categories ascending by RenbeLioCache.keywordRank of each name against the keyword list
 * given at construction; a null name is ranked as an empty string.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.XtreamCategory

class PickSeriesByKeywordsComparator(
    private val keywords: List<String>,
) : Comparator<XtreamCategory> {
    override fun compare(
        o1: XtreamCategory,
        o2: XtreamCategory,
    ): Int {
        val ra =
            RenbeLioCache.keywordRank(keywords, o1.categoryName ?: "")
        val rb =
            RenbeLioCache.keywordRank(keywords, o2.categoryName ?: "")
        return compareValues(ra, rb)
    }
}
