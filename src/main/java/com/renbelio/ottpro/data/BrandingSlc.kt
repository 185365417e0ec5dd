package com.renbelio.ottpro.data

import android.widget.ImageView
import coil.load

/** Marca do painel: nome exibido, papel de parede e logo. */
object BrandingSlc {

    fun displayName(raw: String?): String = raw?.trim().orEmpty()

    fun applyWallpaper(view: ImageView, url: String?) = loadKeeping(view, url)

    fun applyLogo(view: ImageView, url: String?) = loadKeeping(view, url)

    /** Sem URL nada muda; enquanto carrega, ou se falhar, fica a imagem atual da view. */
    private fun loadKeeping(view: ImageView, url: String?) {
        val clean = url?.trim().orEmpty()
        if (clean.isBlank()) return
        val current = view.drawable
        view.load(clean) {
            crossfade(true)
            placeholder(current)
            error(current)
        }
    }
}
