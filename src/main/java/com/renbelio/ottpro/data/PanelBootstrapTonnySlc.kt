package com.renbelio.ottpro.data

import com.google.gson.annotations.SerializedName

/** Resposta de {painel}api/bootstrap: marca, DNS Xtream e recursos liberados na UI. */
data class PanelBootstrapTonnySlc(
    val brand: String = "",
    val logo: String = "",
    val wallpaper: String = "",
    @SerializedName("use_logo") val useLogo: Boolean = false,
    val dns: List<String> = emptyList(),
    val features: Map<String, Boolean> = emptyMap(),
)
