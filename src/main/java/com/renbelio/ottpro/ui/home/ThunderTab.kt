/*
 * Fixed set of tabs held in the Ready state's tab field.
 */
package com.renbelio.ottpro.ui.home

enum class ThunderTab { CANAIS, JOGOS, FILMES, SERIES, NOVELAS, KIDS, DESTAQUES, EXPLORAR }
