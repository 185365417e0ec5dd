/*
 * Name and logo for a match channel; logo defaults to empty.
 */
package com.renbelio.ottpro.ui.home

data class MatchChannel(
    val name: String,
    val logo: String = ""
)
