/*
 * Drives the start-up path through Robolectric against the StandIn server: splash, device type,
 * login and the splash's load into home. Robolectric records started activities without running
 * them, so next() waits for the recorded intent, checks its target class, and the test launches
 * that activity itself with that intent. Sessions, panel and account data are set up through
 * SessionPrefs, AppConfigRenbeLio and files written to the server's data directory, then checked
 * on the server's request log and device map. The StandIn instance is created with each test
 * instance and stopped after each test.
 */
package com.renbelio.ottpro.start

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.ui.home.HomeActivityTonnySlc
import com.renbelio.ottpro.ui.login.RenbeLioLoginActivity
import com.renbelio.ottpro.ui.splash.DeviceTypeActivityRenbeLio
import com.renbelio.ottpro.ui.splash.StudioLiveSlcSplashActivity
import java.io.File
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start path: splash, device type, login and the splash's way to home, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val s = StandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val session get() = SessionPrefs(app)
    private val base get() = s.server.baseUrl

    @After fun stop() = s.stop()

    /**
     * Builds the activity with the given intent, or a plain one for the type, and runs it to
     * resumed.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** Waits for the activity's next start and checks where it goes. */
    private fun next(from: Activity, to: Class<*>, wait: Long = 20_000): Intent {
        var intent: Intent? = null
        // Polls until the activity has recorded a start or the wait runs out; on timeout the class
        // name check fails with null.
        StandIn.settle(wait) { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(to.name, intent?.component?.className)
        return intent!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RenbeLioLoginActivity.signIn(user: String, pass: String) {
        findViewById<EditText>(R.id.edt_auth_user_name).setText(user)
        findViewById<EditText>(R.id.edt_auth_password).setText(pass)
        findViewById<View>(R.id.btn_active).performClick()
    }

    /** Waits for the login's state line to change from [before] and leave "Autenticando…". */
    private fun RenbeLioLoginActivity.message(before: String = "Não autenticado"): String {
        // The state line passes through "Autenticando…" while the request runs, so the wait ends
        // only on a line that is neither that nor the previous message. A second call must
        // therefore pass the message before it.
        StandIn.settle(15_000) { text(R.id.tv_state).let { it != before && it != "Autenticando…" } }
        return text(R.id.tv_state)
    }

    /**
     * Binds a free local port and closes the socket at once, so the URL points at a port with
     * nothing listening.
     */
    private fun deadUrl() = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }

    /**
     * Writes the panel answer with the given DNS list as JSON strings; entries are not escaped.
     */
    private fun panel(dns: List<String>) = File(s.dir, "panel.json").writeText(
        """{"brand":"Painel","logo":"/images/p/logo.png","wallpaper":"","dns":${dns.joinToString(",", "[", "]") { "\"$it\"" }}}""",
    )

    @Test
    fun newUserFromTheStartReachesHome() {
        // The launcher intent from the package manager, as a first start would send it.
        val start = launch(StudioLiveSlcSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val device = launch(DeviceTypeActivityRenbeLio::class.java, next(start, DeviceTypeActivityRenbeLio::class.java))
        // Choosing mobile shows only the mobile check; confirm saves the choice and marks the
        // device type as chosen.
        device.findViewById<View>(R.id.ll_mode_mobile).performClick()
        assertEquals(View.VISIBLE, device.findViewById<View>(R.id.iv_mobile_check).visibility)
        assertEquals(View.GONE, device.findViewById<View>(R.id.iv_tv_check).visibility)
        device.findViewById<View>(R.id.btn_confirm_device).performClick()
        assertFalse(session.isTvMode)
        assertTrue(session.deviceTypeSelected)
        val splash = launch(StudioLiveSlcSplashActivity::class.java, next(device, StudioLiveSlcSplashActivity::class.java))
        val login = launch(RenbeLioLoginActivity::class.java, next(splash, RenbeLioLoginActivity::class.java))
        // Opening the login registers the device with the server before any sign-in.
        StandIn.settle { s.server.devices.isNotEmpty() }

        login.signIn("", StandIn.PASS)
        assertEquals("Preencha usuário e senha", login.message())
        login.signIn(StandIn.USER, "errada")
        assertEquals("Falha na certificação, verifique as configurações de rede", login.message("Preencha usuário e senha"))
        // The wrong password really reached the API, so the message comes from the server's
        // refusal and not a local check.
        assertTrue(s.server.requests.contains("/player_api.php?username=${StandIn.USER}&password=errada"))
        assertFalse(session.isLoggedIn)

        // Spaces around the user name are trimmed before sign-in, so the saved username and device
        // entry carry the bare name.
        login.signIn(" ${StandIn.USER} ", StandIn.PASS)
        val toSplash = next(login, StudioLiveSlcSplashActivity::class.java)
        assertEquals("Bem-vindo, ${StandIn.USER}!", ShadowToast.getTextOfLatestToast())
        with(session) {
            assertTrue(isLoggedIn)
            assertEquals(listOf(base, StandIn.USER, StandIn.PASS, "4102444799"), listOf(serverUrl, username, password, expDate))
        }
        // The signed-in user is attached to the one device entry already registered, with no
        // second entry.
        StandIn.settle(15_000) { s.server.devices.values.contains(StandIn.USER) }
        assertEquals(listOf(StandIn.USER), s.server.devices.values.toList())

        val loading = launch(StudioLiveSlcSplashActivity::class.java, toSplash)
        // Loading everything can take long, so up to 60 seconds are allowed before home starts.
        next(loading, HomeActivityTonnySlc::class.java, 60_000)
        assertEquals("Tudo pronto", loading.text(R.id.tv_splash_status))
        assertEquals("100%", loading.text(R.id.tv_splash_percent))
        assertEquals(100, loading.findViewById<ProgressBar>(R.id.pb_splash).progress)
        assertEquals(base + "images/painel/logo.png", session.logoUrl)
        assertEquals("RenbeLio OTT Pro", session.brandName)
        assertTrue(s.server.requests.contains("/player_api.php?action=get_live_streams&username=${StandIn.USER}&password=${StandIn.PASS}"))
    }

    @Test
    fun laterLaunchSkipsDeviceTypeAndSignedInChoiceJustCloses() {
        // With the device type already chosen, the splash goes straight to login.
        session.deviceTypeSelected = true
        next(launch(StudioLiveSlcSplashActivity::class.java), RenbeLioLoginActivity::class.java)

        // Reopened from the settings with a session: D-pad focus alone picks, confirm saves and closes.
        s.signIn(tv = true)
        val device = launch(DeviceTypeActivityRenbeLio::class.java)
        // Focus alone selects the option, with no click.
        device.findViewById<View>(R.id.ll_mode_mobile).requestFocus()
        assertTrue(device.findViewById<View>(R.id.ll_mode_mobile).isSelected)
        device.findViewById<View>(R.id.btn_confirm_device).performClick()
        assertFalse(session.isTvMode)
        assertTrue(device.isFinishing)
        // Opened with a session, confirm saves the choice and closes without starting the splash
        // again.
        assertNull(shadowOf(device).nextStartedActivity)
    }

    @Test
    fun loginTriesPanelDnsThenSavedOnesAndSaysWhenThereIsNone() {
        // Panel's list first, in order: a DNS that answers 404 is skipped for the next one.
        panel(listOf(base + "velho/", base))
        var login = launch(RenbeLioLoginActivity::class.java)
        login.signIn(StandIn.USER, StandIn.PASS)
        next(login, StudioLiveSlcSplashActivity::class.java)
        val tries = s.server.requests.filter { it.contains("player_api.php") }
        // Each try calls player_api.php on one DNS in panel order; the query is stripped for the
        // comparison.
        assertEquals(listOf("/velho/player_api.php", "/player_api.php"), tries.map { it.substringBefore('?') })
        assertEquals(base, session.serverUrl)
        // The DNS that worked becomes the server URL, and the panel's whole list is saved for
        // later logins.
        assertEquals(listOf(base + "velho/", base), session.dnsList)

        // Panel unreachable: the DNS saved from its last answer still signs in.
        session.clear()
        session.dnsList = listOf(base)
        // The panel cannot be reached, so only the list saved from an earlier answer can sign in.
        AppConfigRenbeLio.panelUrl = deadUrl()
        login = launch(RenbeLioLoginActivity::class.java)
        login.signIn(StandIn.USER, StandIn.PASS)
        next(login, StudioLiveSlcSplashActivity::class.java)

        // No DNS at all: the panel's error, or the panel's empty list.
        session.clear()
        login = launch(RenbeLioLoginActivity::class.java)
        login.signIn(StandIn.USER, StandIn.PASS)
        assertTrue(login.message().startsWith("Falha ao conectar ao painel: "))
        panel(emptyList())
        // Points the app back at the server's panel, which now answers with an empty DNS list.
        AppConfigRenbeLio.panelUrl = base + "panel/"
        login = launch(RenbeLioLoginActivity::class.java)
        login.signIn(StandIn.USER, StandIn.PASS)
        assertEquals("Nenhuma DNS configurada no painel", login.message())
        assertFalse(session.isLoggedIn)
    }

    @Test
    fun passwordEyeDeviceHashAndFooter() {
        val login = launch(RenbeLioLoginActivity::class.java)
        assertEquals("Não autenticado", login.text(R.id.tv_state))
        assertEquals("Versão 5.8.53_tv", login.text(R.id.tv_version))
        // The footer line shows the IP and the SDK level of the Robolectric runtime.
        assertTrue(login.text(R.id.tv_device_info), Regex("IP: [0-9.]+\\s+·\\s+Android SDK 35").matches(login.text(R.id.tv_device_info)))
        val hash = login.text(R.id.tv_mac_hash_id)
        assertTrue(hash, Regex("[0-9a-f]{32}").matches(hash))
        StandIn.settle(15_000) { s.server.devices.isNotEmpty() }
        // The 32 hex-digit hash shown on screen is the key under which the device registers.
        assertEquals(setOf(hash), s.server.devices.keys)

        val pass = login.findViewById<EditText>(R.id.edt_auth_password)
        val eye = login.findViewById<View>(R.id.iv_toggle_password)
        pass.setText("abc")
        eye.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.inputType)
        // Showing the password keeps the cursor after the three characters typed.
        assertEquals(3, pass.selectionStart)
        eye.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.inputType)
    }

    @Test
    fun splashKeepsSessionBrandingWhenPanelIsDownAndExpiryIsKept() {
        // The session is saved with an older logo; with the panel unreachable the splash must keep
        // it and still reach home.
        s.signIn().logoUrl = base + "images/antigo.png"
        AppConfigRenbeLio.panelUrl = deadUrl()
        val splash = launch(StudioLiveSlcSplashActivity::class.java)
        next(splash, HomeActivityTonnySlc::class.java, 60_000)
        assertEquals(base + "images/antigo.png", session.logoUrl)
        // Even without the panel the splash loads the live categories from the server.
        assertTrue(s.server.requests.any { it.startsWith("/player_api.php?action=get_live_categories&") })

        // An expired account (the server still answers auth 1) signs in with its past expiry,
        // which home then checks.
        File(s.dir, "accounts.json").writeText(
            """{"accounts":[{"username":"velho","password":"x","status":"Expired","exp_date":"1735700399"}]}""",
        )
        session.clear()
        AppConfigRenbeLio.panelUrl = base + "panel/"
        val login = launch(RenbeLioLoginActivity::class.java)
        login.signIn("velho", "x")
        next(login, StudioLiveSlcSplashActivity::class.java)
        // The past expiry is stored as returned, and the session reports itself expired.
        assertEquals("1735700399", session.expDate)
        assertTrue(session.isExpired)
    }
}
