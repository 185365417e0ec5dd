/*
 * Coil listener that, after an image request fails, retries once into the same ImageView using a
 * fallback URL.
 */
package com.renbelio.ottpro.ui.home

import android.widget.ImageView

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale

import com.renbelio.ottpro.R

class FallbackImageListener(
    private val fallback: String?,
    private val triedUrl: String?,
    private val originalUrl: String?,
    private val targetView: ImageView,
    private val cardImageStyle: Boolean
) : ImageRequest.Listener {
    // Retries once with the fallback URL when the original URL failed to load
    override fun onError(request: ImageRequest, errorResult: ErrorResult) {
        // The retry happens only when the failed request was for the original URL. The fallback
        // request carries no listener, so if it also fails it shows the default image rather than
        // retrying again.
        if (fallback != null && triedUrl == originalUrl) {
            val imageLoader = Coil.imageLoader(targetView.context)
            val fallbackRequest = ImageRequest.Builder(targetView.context)
                .data(fallback)
                .target(targetView)
                .apply {
                    // Card style turns off crossfade and scales the image to fit inside the view.
                    if (cardImageStyle) {
                        crossfade(false)
                        scale(Scale.FIT)
                    }
                }
                .placeholder(R.drawable.default_film_img)
                .error(R.drawable.default_film_img)
                .build()
            imageLoader.enqueue(fallbackRequest)
        }
    }
}
