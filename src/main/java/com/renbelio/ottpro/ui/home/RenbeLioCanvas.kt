/*
 * Lays out every child at a fixed design height of 462 dp, with a width derived from the screen's
 * aspect ratio, then scales each child uniformly so the design fills the view's height. onMeasure
 * updates the shared design width that onLayout then uses, so measuring must happen before layout.
 */
package com.renbelio.ottpro.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import kotlin.math.roundToInt

class RenbeLioCanvas @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  private val refWidth = 820f
  private val refHeight = 462f

  private val designHeight get() = (refHeight * resources.displayMetrics.density).roundToInt()
  private var calculatedDesignWidth = (refWidth * resources.displayMetrics.density).roundToInt()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val w = MeasureSpec.getSize(widthMeasureSpec)
    val h = MeasureSpec.getSize(heightMeasureSpec)

    // Mantém proporção: a largura lógica do canvas segue a razão largura/altura
    // da tela, para que a escala não fique travada pela largura antiga.
    if (h > 0 && w > 0) {
      // Example: at density 2 the design height is 924 px, and a 1920x1080 view gives 1920 / (1080
      // / 924) ≈ 1642.67, rounded to 1643.
      calculatedDesignWidth = (w / (h / designHeight.toFloat())).roundToInt()
    }

    setMeasuredDimension(w, h)

    val cw = MeasureSpec.makeMeasureSpec(calculatedDesignWidth, MeasureSpec.EXACTLY)
    val ch = MeasureSpec.makeMeasureSpec(designHeight, MeasureSpec.EXACTLY)
    for (i in 0 until childCount) getChildAt(i).measure(cw, ch)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    if (height <= 0) return

    // Escala uniforme pela altura, aplicada nos dois eixos.
    val scale = height / designHeight.toFloat()

    for (i in 0 until childCount) {
      val c = getChildAt(i)
      // Children keep their unscaled design size. Scaling about the top-left pivot keeps the
      // scaled child anchored at the canvas origin, and clearing the translation removes any
      // offset set earlier.
      c.layout(0, 0, calculatedDesignWidth, designHeight)
      c.pivotX = 0f
      c.pivotY = 0f
      c.scaleX = scale
      c.scaleY = scale
      c.translationX = 0f
      c.translationY = 0f
    }
  }
}
