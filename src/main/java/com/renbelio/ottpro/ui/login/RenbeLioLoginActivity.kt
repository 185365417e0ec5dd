/*
 * Runs the login screen. If a saved session is already logged in, it goes straight to the splash
 * activity; otherwise it fills the form from SessionPrefs, shows branding, the device hash and the
 * local IP, and passes activation to LoginViewModel. Two coroutines run on lifecycleScope: one
 * refreshes branding from the panel and registers the device, and the other reacts to view-model
 * states. On success, that second coroutine stores the server, credentials, expiry and login flag
 * before opening home.
 */
package com.renbelio.ottpro.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.BrandingSlc
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.ui.splash.StudioLiveSlcSplashActivity
import java.net.NetworkInterface
import java.security.MessageDigest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RenbeLioLoginActivity : AppCompatActivity() {

    private val vm: LoginViewModel by viewModels()
    private lateinit var session: SessionPrefs
    private lateinit var ivWallpaper: ImageView
    private lateinit var ivLogo: ImageView
    private lateinit var tvDeviceInfo: TextView
    private lateinit var ivTogglePassword: ImageView
    /**
     * Tracks the password toggle, so the first tap switches the field to visible text.
     */
    private var isPasswordVisible = false

    lateinit var edtUser: EditText
    lateinit var edtPass: EditText
    lateinit var tvState: TextView
    private lateinit var tvMacHash: TextView
    private lateinit var tvVersion: TextView
    lateinit var btnActive: View

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        session = SessionPrefs(this)
        // Returning here skips every findViewById, listener and collector below, so the lateinit
        // views stay unset on this path.
        if (session.isLoggedIn) {
            openHome()
            return
        }

        edtUser = findViewById(R.id.edt_auth_user_name)
        edtPass = findViewById(R.id.edt_auth_password)
        tvState = findViewById(R.id.tv_state)
        tvMacHash = findViewById(R.id.tv_mac_hash_id)
        tvVersion = findViewById(R.id.tv_version)
        tvDeviceInfo = findViewById(R.id.tv_device_info)
        btnActive = findViewById(R.id.btn_active)
        ivWallpaper = findViewById(R.id.iv_login_wallpaper)
        ivLogo = findViewById(R.id.iv_login_logo)
        ivTogglePassword = findViewById(R.id.iv_toggle_password)

        // The safe calls let these rows be absent from the layout without a crash.
        findViewById<View>(R.id.ll_hotel_num)?.visibility = View.GONE
        findViewById<View>(R.id.ll_active_time)?.visibility = View.GONE
        findViewById<View>(R.id.ll_expire_wrapper)?.visibility = View.GONE
        findViewById<View>(R.id.ll_mac_address)?.visibility = View.GONE
        findViewById<View>(R.id.btn_trial)?.visibility = View.GONE
        findViewById<View>(R.id.btn_return)?.visibility = View.GONE
        findViewById<View>(R.id.btn_system_setting)?.visibility = View.GONE
        findViewById<View>(R.id.rl_connect_way)?.visibility = View.GONE

        // A blank URL falls back to the bundled drawable; the panel refresh below may replace
        // either image later.
        if (session.wallpaperUrl.isNotBlank()) {
            BrandingSlc.applyWallpaper(ivWallpaper, session.wallpaperUrl)
        } else {
            ivWallpaper.setImageResource(R.drawable.ic_bg_tv_list)
        }
        if (session.logoUrl.isNotBlank()) {
            BrandingSlc.applyLogo(ivLogo, session.logoUrl)
        } else {
            ivLogo.setImageResource(R.drawable.logo_ott_player)
        }

        edtUser.setText(session.username)
        // A blank saved password leaves the field as the layout defines it.
        if (session.password.isNotBlank()) edtPass.setText(session.password)

        tvMacHash.text = deviceHash()
        tvVersion.text = getString(R.string.aboutus_version, "5.8.53_tv")
        tvDeviceInfo.text = getString(
            R.string.device_info_footer,
            localIp() ?: "0.0.0.0",
            Build.VERSION.SDK_INT,
        )

        tvState.setText(R.string.not_certified)

        ivTogglePassword.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                edtPass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                ivTogglePassword.setImageResource(R.drawable.ic_login_eye_off)
            } else {
                edtPass.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivTogglePassword.setImageResource(R.drawable.ic_login_eye)
            }
            // Changing inputType can move the cursor, so it is put back at the end of the text (0
            // when empty).
            edtPass.setSelection(edtPass.text?.length ?: 0)
        }

        findViewById<View>(R.id.btn_back_layout_title_bar_common)?.setOnClickListener { finishAffinity() }

        btnActive.setOnClickListener {
            val user = edtUser.text?.toString().orEmpty()
            val pass = edtPass.text?.toString().orEmpty()
            // The outcome comes back asynchronously through vm.state, not from this call.
            vm.activate(user, pass, session.dnsList)
        }

        // Refresh branding from the panel, then register this device.
        lifecycleScope.launch {
            // The URLs are taken before the fetch so the images are reloaded only when applyPanel
            // actually changed them. A failed fetch leaves the session untouched, so nothing
            // reloads.
            val beforeWallpaper = session.wallpaperUrl
            val beforeLogo = session.logoUrl
            runCatching { PanelClientStudioTonnyLiveCode.fetchBootstrap() }
                .onSuccess { session.applyPanel(it) }
            if (session.wallpaperUrl != beforeWallpaper) {
                BrandingSlc.applyWallpaper(ivWallpaper, session.wallpaperUrl)
            }
            if (session.logoUrl != beforeLogo) {
                BrandingSlc.applyLogo(ivLogo, session.logoUrl)
            }
            // Runs after the branding step, and its failure is ignored. This first registration
            // sends only the hash; the success path below sends the username as well.
            runCatching { PanelClientStudioTonnyLiveCode.registerDevice(deviceHash()) }
        }

        lifecycleScope.launch {
            // collectLatest cancels work for an older state when a new one arrives; these branches
            // do not suspend, so each one runs to completion.
            vm.state.collectLatest { st ->
                when (st) {
                    LoginUiState.Idle -> Unit
                    LoginUiState.Loading -> {
                        btnActive.isEnabled = false
                        tvState.setText(R.string.certification)
                    }
                    is LoginUiState.Success -> {
                        btnActive.isEnabled = true
                        tvState.setText(R.string.certification_secces)
                        // The server and credentials are saved before isLoggedIn, so a later
                        // launch that sees the flag also finds them. The username is trimmed, but
                        // the password is stored exactly as typed.
                        session.serverUrl = st.dns
                        AppConfigRenbeLio.activeDns = st.dns
                        session.username = edtUser.text?.toString().orEmpty().trim()
                        session.password = edtPass.text?.toString().orEmpty()
                        session.expDate = st.response.userInfo?.expDate.orEmpty()
                        session.isLoggedIn = true
                        // A separate coroutine keeps registration from delaying the welcome
                        // message and navigation; any failure is discarded.
                        lifecycleScope.launch {
                            runCatching {
                                PanelClientStudioTonnyLiveCode.registerDevice(
                                    deviceHash(),
                                    session.username,
                                )
                            }
                        }
                        // Falls back to the locally typed username when the response carries no
                        // user info.
                        val welcome =
                            st.response.userInfo?.username
                                ?: session.username
                        Toast.makeText(
                            this@RenbeLioLoginActivity,
                            getString(R.string.welcome_user, welcome),
                            Toast.LENGTH_SHORT,
                        ).show()
                        openHome()
                    }
                    is LoginUiState.Error -> {
                        btnActive.isEnabled = true
                        tvState.text = st.message
                    }
                }
            }
        }
    }

    /**
     * finish() takes this screen off the back stack, so Back from the splash does not return to
     * login.
     */
    private fun openHome() {
        startActivity(Intent(this, StudioLiveSlcSplashActivity::class.java))
        finish()
    }

    /**
     * Hashes ANDROID_ID, or the fixed fallback when it is null, with MD5 and writes each of the 16
     * bytes as two lowercase hex digits, giving 32 characters. For example, a byte of -1 becomes
     * "ff" and 10 becomes "0a". Every device without an ID shares the same hash.
     */
    private fun deviceHash(): String {
        val id =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                ?: "ottpro-device"
        val md = MessageDigest.getInstance("MD5")
        return md.digest(id.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /**
     * Picks the first address in interface enumeration order that is not loopback and has no ':',
     * which excludes IPv6. A null interface list gives null, and any exception also gives null.
     */
    private fun localIp(): String? {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList()
                ?.flatMap { it.inetAddresses.toList() }
                ?.firstOrNull { !it.isLoopbackAddress && it.hostAddress?.contains(':') != true }
                ?.hostAddress
        } catch (_: Exception) {
            null
        }
    }
}
