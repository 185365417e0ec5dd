package com.renbelio.ottpro.data

/** Configuração global em memória: DNS Xtream ativa e endereços vindos do config do app. */
object AppConfigRenbeLio {
    /** DNS (servidor Xtream) em uso pelas chamadas e URLs de mídia. */
    @Volatile
    var activeDns: String = ""
        @JvmName("assignActiveDns") set

    /** Endereço do painel (api/bootstrap, api/device, api/jogos...). */
    @Volatile var panelUrl: String = ""

    /** Endereço da API da TMDB. */
    @Volatile var tmdbUrl: String = ""

    fun setActiveDns(dns: String) {
        activeDns = dns
    }
}
