package com.renbelio.ottpro.ui.common

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Efeito de foco dos cards: zoom, elevação e aura (borda clara) enquanto focado.
 */
object TonnyStudioFocus {

    private const val FOCUS_SCALE = 1.08f
    private const val FOCUS_LIFT_DP = 8f
    private const val DURATION_MS = 150L

    /**
     * Desliga o recorte do container e dos grupos que seguram os cards, para o zoom/aura
     * transbordar; cada card (view focável) segue recortando a própria arte.
     */
    fun allowOverflow(view: View) {
        if (view !is ViewGroup) return
        view.clipChildren = false
        view.clipToPadding = false
        for (i in 0 until view.childCount) view.getChildAt(i).let { if (!it.isFocusable) allowOverflow(it) }
    }

    /**
     * Liga o efeito à view; [onFocus] roda depois do efeito, a cada mudança de foco. Chamado de
     * novo, troca o listener anterior.
     */
    fun attach(view: View, enableAura: Boolean = true, onFocus: ((Boolean) -> Unit)? = null) {
        view.isFocusable = true
        view.setOnFocusChangeListener { v, has ->
            apply(v, has, enableAura)
            onFocus?.invoke(has)
        }
    }

    /** Aplica (ou desfaz) o estado focado: zoom, elevação e aura. */
    fun apply(view: View, focused: Boolean, enableAura: Boolean = true) {
        val scale = if (focused) FOCUS_SCALE else 1f
        view.animate().cancel()
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start()
        view.translationZ = if (focused) FOCUS_LIFT_DP * view.resources.displayMetrics.density else 0f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.foreground = if (focused && enableAura) aura(view) else null
        }
    }

    /** Card de "play" com arte de fundo própria ([backgroundRes]) e o efeito de foco padrão. */
    fun attachPlayCard(view: View, backgroundRes: Int) {
        view.setBackgroundResource(backgroundRes)
        attach(view)
    }

    private fun aura(view: View): GradientDrawable {
        val density = view.resources.displayMetrics.density
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 8 * density
            setColor(0)
            setStroke((2 * density).toInt().coerceAtLeast(1), 0xFFFFFFFF.toInt())
        }
    }
}
