/*
 * Holds one match card's text and logo URLs, and picks from the status text whether the card
 * center shows the score or the kickoff time and date.
 */
package com.renbelio.ottpro.ui.home

data class MatchItem(
  val league: String,
  val home: String,
  val away: String,
  val time: String,
  val date: String,
  val imageUrl: String? = null,
  val leagueLogo: String? = null,
  val homeLogo: String? = null,
  val awayLogo: String? = null,
  val scoreHome: String = "",
  val scoreAway: String = "",
  val status: String = "",
  val channels: List<MatchChannel> = emptyList()
) {
  fun showScore(): Boolean {
    val s = status.uppercase()
    return s.contains("FIM") || s.contains("ENCERR") || s.contains("AO VIVO") ||
           s.contains("INTERVALO") || s.contains("TEMPO") || s.contains("LIVE") ||
           s.contains("ANDAMENTO")
  }

  /**
   * Blank scores fall back to zero, so scoreHome "2" with a blank scoreAway gives "2-0".
   */
  fun centerPrimary(): String = if (showScore()) {
    "${scoreHome.ifBlank { "0" }}-${scoreAway.ifBlank { "0" }}"
  } else {
    time
  }

  fun centerSecondary(): String = if (showScore()) {
    status.ifBlank { date }
  } else {
    date
  }
}
