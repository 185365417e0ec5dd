/*
 * Orders programmes newest first by comparing o2's startSec against o1's. A null argument throws.
 */
package com.renbelio.ottpro.ui.player

import com.renbelio.ottpro.data.model.ArchiveProgram

/** Newest first: descending [ArchiveProgram.startSec]. */
class FetchArchiveProgramsComparator : Comparator<ArchiveProgram> {
    override fun compare(
        o1: ArchiveProgram?,
        o2: ArchiveProgram?,
    ): Int = compareValues(o2!!.startSec, o1!!.startSec)
}
