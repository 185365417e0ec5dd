/*
 * Holds a titled program between two second timestamps, with a start token.
 */
package com.renbelio.ottpro.data.model

data class ArchiveProgram(
    val title: String,
    val startSec: Long,
    val stopSec: Long,
    val startToken: String
) {
    /**
     * Truncates to whole minutes and never goes below 1; for example, 150 seconds gives 2.
     */
    val durationMin: Int get() = ((stopSec - startSec) / 60).toInt().coerceAtLeast(1)
}
