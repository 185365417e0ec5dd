/*
 * Routes app start and shows a loading screen. After loading config and the session, it sends
 * first-run users with no saved device type to the device type screen and logged-out users to
 * login. Otherwise it shows cached branding with a pulsing logo. In a coroutine it then refreshes
 * branding from the panel and runs the cache bootstrap with progress updates. Failures of both
 * steps are swallowed by runCatching, so the home screen is always opened at the end.
 */
package com.renbelio.ottpro.ui.splash

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.BrandingSlc
import com.renbelio.ottpro.data.ConfigLoaderStudioSlc
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.ui.home.HomeActivityTonnySlc
import com.renbelio.ottpro.ui.login.RenbeLioLoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudioLiveSlcSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        Log.d("SLC_DEBUG", "Splash: onCreate iniciado")

        // 1. Carrega configuração
        ConfigLoaderStudioSlc.load(this)

        // 2. Inicializa sessão
        val session = SessionPrefs(this)
        Log.d("SLC_DEBUG", "Splash: Session carregada. LogoUrl: ${session.logoUrl}")
        // Primeira execução sem escolha salva: tela de tipo de aparelho (ela volta aqui ao confirmar).
        if (!session.deviceTypeSelected && !session.isLoggedIn) {
            startActivity(Intent(this, DeviceTypeActivityRenbeLio::class.java))
            finish()
            return
        }
        // The layout is inflated only after the first routing check passes.
        setContentView(R.layout.activity_splash)

        // A user who has confirmed a device type but is not logged in ends up here.
        if (!session.isLoggedIn) {
            startActivity(Intent(this, RenbeLioLoginActivity::class.java))
            finish()
            return
        }

        val logoView: ImageView = findViewById(R.id.iv_splash_logo)
        val statusView: TextView = findViewById(R.id.tv_splash_status)
        val percentView: TextView = findViewById(R.id.tv_splash_percent)
        val progressBar: ProgressBar = findViewById(R.id.pb_splash)
        val wallpaperView: ImageView = findViewById(R.id.iv_splash_wallpaper)

        // 3. Aplica branding inicial (sessao)
        Log.d("SLC_DEBUG", "Splash: Aplicando branding inicial")
        // A blank URL falls back to a bundled drawable instead of calling BrandingSlc.
        if (session.wallpaperUrl.isNotBlank()) {
            BrandingSlc.applyWallpaper(wallpaperView, session.wallpaperUrl)
        } else {
            wallpaperView.setImageResource(R.drawable.bg_thunder_lightning) // Default se não houver
        }

        if (session.logoUrl.isNotBlank()) {
            Log.d("SLC_DEBUG", "Splash: Chamando applyLogo com URL: ${session.logoUrl}")
            BrandingSlc.applyLogo(logoView, session.logoUrl)
        } else {
            Log.d("SLC_DEBUG", "Splash: LogoUrl vazia, usando local")
            logoView.setImageResource(R.drawable.logo_ott_player)
        }
        // Set from the session before the bootstrap runs in the coroutine below.
        AppConfigRenbeLio.activeDns = session.serverUrl

        // 4. Pulsação da Logo
        val pulse = ObjectAnimator.ofFloat(logoView, "alpha", 0.45f, 1f).apply {
            // Alpha goes from 0.45 to 1 in 900 ms and then back again, so one full cycle takes 1.8
            // s. It repeats until cancelled after navigation.
            duration = 900
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        pulse.start()

        lifecycleScope.launch {
            // 5. Coleta Branding fresco (dentro da coroutine para estar livre para suspender)
            val oldLogoUrl = session.logoUrl
            val oldWallpaperUrl = session.wallpaperUrl
            // Any exception becomes null, which leaves the session branding already shown in
            // place.
            val panelBrand = runCatching {
                PanelClientStudioTonnyLiveCode.fetchBootstrap()
            }.getOrNull()

            if (panelBrand != null) {
                session.applyPanel(panelBrand)
                // Atualiza visual APENAS se mudou
                if (session.wallpaperUrl != oldWallpaperUrl) {
                    BrandingSlc.applyWallpaper(wallpaperView, session.wallpaperUrl)
                }
                if (session.logoUrl != oldLogoUrl) {
                    BrandingSlc.applyLogo(logoView, session.logoUrl)
                }
            }

            // 6. Executa bootstrap do cache
            runCatching {
                RenbeLioCache.bootstrap(
                    session.username,
                    session.password
                ) { pct: Int, text: String ->
                    withContext(Dispatchers.Main) {
                        statusView.text = text
                        progressBar.progress = pct
                        // For example, pct 40 is formatted through the splash_percent string
                        // resource.
                        percentView.text = getString(R.string.splash_percent, pct)
                    }
                }
            }

            // This runs only after the bootstrap has finished or failed.
            startActivity(Intent(this@StudioLiveSlcSplashActivity, HomeActivityTonnySlc::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // The animator repeats infinitely, so it is cancelled explicitly before the activity
            // finishes.
            pulse.cancel()
            finish()
        }
    }
}
