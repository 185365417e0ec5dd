/*
 * Drives the home activity under Robolectric against a StandIn server to check the account
 * notices, the settings dialog, the parental PIN gate and the small dialogs these open. Each test
 * gets its server from standIn(), which remembers it so that the @After method can stop it. The
 * @Before method relocks the parental gate held in SessionPrefs before each test. Expired and
 * blocked notices are found among all shown dialogs by their reconnect button. reconnect counts
 * the login requests for a user before it clicks, then waits until a new one has arrived and the
 * dialog has either closed or shown its button again.
 */
package com.renbelio.ottpro.home

import android.app.Dialog
import android.view.View
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.home.HomeTestKit.click
import com.renbelio.ottpro.home.HomeTestKit.data
import com.renbelio.ottpro.home.HomeTestKit.idle
import com.renbelio.ottpro.home.HomeTestKit.latestDialog
import com.renbelio.ottpro.home.HomeTestKit.launch
import com.renbelio.ottpro.home.HomeTestKit.opens
import com.renbelio.ottpro.home.HomeTestKit.splashSteps
import com.renbelio.ottpro.home.HomeTestKit.tab
import com.renbelio.ottpro.home.HomeTestKit.text
import com.renbelio.ottpro.notice
import com.renbelio.ottpro.stubs.StubServer
import com.renbelio.ottpro.typePin
import com.renbelio.ottpro.ui.home.HomeActivityTonnySlc
import com.renbelio.ottpro.ui.home.ThunderTab
import com.renbelio.ottpro.ui.login.RenbeLioLoginActivity
import com.renbelio.ottpro.ui.splash.DeviceTypeActivityRenbeLio
import com.renbelio.ottpro.ui.vod.VodDetailActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home's account notices (job 7), settings dialog (14), parental PIN (15) and simple dialogs (21). */
@RunWith(RobolectricTestRunner::class)
class HomeAccountTest {
    /**
     * Holds the last StandIn made by standIn(). It is nullable because a test may never create
     * one, and in that case stop() has nothing to stop.
     */
    private var stand: StandIn? = null

    private fun standIn(active: Boolean = true) = StandIn(active).also { stand = it }

    @Before
    fun locked() {
        // The flag lives in SessionPrefs rather than in the activity, so an unlock left over from
        // an earlier test would let adult posters skip the PIN dialog.
        SessionPrefs.parentalUnlocked = false
    }

    @After
    fun stop() {
        stand?.stop()
    }

    /**
     * getShownDialogs keeps dialogs that have since closed, so the count grows with each new
     * notice and does not drop when one is dismissed.
     */
    private fun expiredNotices() =
        ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.btn_expired_reconnect) != null }

    /**
     * Matches the username followed by '&', so requests for another user whose name starts with
     * this one are not counted.
     */
    private fun StandIn.logins(user: String) = server.requests.count { it.startsWith("/player_api.php?username=$user&") }

    /** Reconnect, then wait for the server's answer to land. */
    private fun Dialog.reconnect(s: StandIn, user: String) {
        // Taken before the click so the wait below can tell a fresh login from the ones already
        // made at launch.
        val before = s.logins(user)
        findViewById<View>(R.id.btn_expired_reconnect).performClick()
        // The button hides as soon as it is clicked. When it becomes VISIBLE again, the answer has
        // come back and the dialog is still open.
        assertEquals(View.GONE, findViewById<View>(R.id.btn_expired_reconnect).visibility)
        // Polls until a new login request has reached the server and either the dialog has closed
        // (the account is active again) or the button is back (the account is still refused).
        StandIn.settle {
            s.logins(user) > before &&
                (!isShowing || findViewById<View>(R.id.btn_expired_reconnect).visibility == View.VISIBLE)
        }
    }

    private fun Dialog.enter(pin: String) {
        // The idle that follows runs the main looper, so the PIN dialog's message has been updated
        // before the caller asserts on it.
        typePin(pin)
        idle()
    }

    @Test
    fun expiredShippedAccountShowsNoticeOnceAndReconnectClosesItOnlyWhenActiveAgain() {
        // Built inactive, so the home's launch check finds the account expired.
        val s = standIn(active = false)
        // The session's expDate is the value the notice text is checked against, through
        // formattedExpDate().
        val session = s.signIn("renbelio", "tv2024").apply { expDate = "1735700399" }
        splashSteps(session)
        val a = Robolectric.buildActivity(HomeActivityTonnySlc::class.java).setup().get()
        // Waits first for the home's login check to reach the server, then gives the notice a
        // further 500 ms to appear.
        StandIn.settle { s.logins("renbelio") > 0 }
        StandIn.settle(500)
        // single() also proves that the notice was shown exactly once.
        val d = expiredNotices().single()
        assertTrue(d.isShowing)
        assertEquals("Sua assinatura venceu em ${session.formattedExpDate()}. Renove para continuar assistindo.",
            d.text(R.id.tv_expired_msg))

        // the server still says expired: the notice stays
        d.reconnect(s, "renbelio")
        assertTrue(d.isShowing)
        // The loader is hidden again once the refused answer is handled.
        assertEquals(View.GONE, d.findViewById<View>(R.id.pb_expired_loading).visibility)
        assertTrue(session.isExpired)

        // renewed on the server: reconnect closes it
        data(s, "accounts.json", """{"accounts":[{"username":"renbelio","password":"tv2024","status":"Active","exp_date":"4102444799"}]}""")
        d.reconnect(s, "renbelio")
        assertFalse(d.isShowing)
        assertFalse(session.isExpired)
        assertFalse(a.isExpiredDialogShown)
        // Still one notice, because reconnect closed the same dialog instead of showing a new one.
        assertEquals(1, expiredNotices().size)
    }

    @Test
    fun blockedAccountByAuthZeroOrHttp404ShowsTheBlockedNotice() {
        val s = standIn()
        // A wrong password leads to the blocked notice rather than the expired one, so isExpired
        // stays false.
        val session = s.signIn(pass = "errada")
        val a = Robolectric.buildActivity(HomeActivityTonnySlc::class.java).setup().get()
        StandIn.settle { a.isExpiredDialogShown }
        assertFalse(session.isExpired)
        val d = expiredNotices().single()
        // Reconnecting with the same wrong password keeps the dialog open and only changes
        // nothing.
        d.reconnect(s, StandIn.USER)
        assertTrue(d.isShowing)
        assertEquals("Acesso Bloqueado", d.text(R.id.tv_expired_title))
        assertEquals("Sua lista foi bloqueada ou desativada pelo administrador.", d.text(R.id.tv_expired_msg))

        session.password = StandIn.PASS
        // The right password with a base URL under an extra path. The assertion below shows that
        // the login really went to that path, and a second blocked notice still appears.
        session.serverUrl = s.server.baseUrl + "fora/"
        val b = Robolectric.buildActivity(HomeActivityTonnySlc::class.java).setup().get()
        StandIn.settle { b.isExpiredDialogShown }
        assertTrue(s.server.requests.any { it.startsWith("/fora/player_api.php?username=") })
        // One notice per activity: the first home's dialog plus the second home's.
        assertEquals(2, expiredNotices().size)
    }

    @Test
    fun settingsDialogClearsCacheShowsVersionOpensDeviceModeChangesPinAndLogsOut() {
        val s = standIn()
        val session = s.signIn()
        splashSteps(session)
        val a = launch(s)
        assertFalse(a.isExpiredDialogShown)
        // The settings tile lives on the EXPLORAR page.
        a.tab(ThunderTab.EXPLORAR)
        // Opens settings, checks the device-mode label, clicks one button and asserts that the
        // settings dialog closed before returning it.
        fun settings(button: Int): Dialog {
            a.click(R.id.tile_settings)
            val d = latestDialog()
            assertEquals("Modo do aparelho: TV", d.text(R.id.btn_settings_device_mode))
            d.findViewById<View>(button).performClick()
            idle()
            assertFalse(d.isShowing)
            return d
        }

        // Precondition: without a filled catalog, the clearing below could not be observed.
        assertTrue(RenbeLioCache.vodCatalog.isNotEmpty())
        settings(R.id.btn_settings_clear_cache)
        assertEquals("Cache limpo", a.notice())
        assertTrue(RenbeLioCache.vodCatalog.isEmpty() && RenbeLioCache.live.isEmpty())

        settings(R.id.btn_settings_version)
        val version = latestDialog()
        assertEquals("Meus apps", version.text(R.id.tv_modal_title))
        assertEquals("Versão do app: 5.8.53_tv", version.text(R.id.tv_modal_message))
        version.findViewById<View>(R.id.btn_modal_close).performClick()
        assertFalse(version.isShowing)

        settings(R.id.btn_settings_device_mode)
        shadowOf(a).nextStartedActivity.opens(DeviceTypeActivityRenbeLio::class.java)

        // PIN change: the current one (default 9999) first, then the new one
        settings(R.id.btn_settings_pin)
        val pin = latestDialog()
        assertEquals("Digite o PIN atual", pin.text(R.id.tv_pin_msg))
        // A wrong current PIN keeps the dialog on the same step and shows an error.
        pin.enter("1111")
        assertEquals("PIN incorreto", pin.text(R.id.tv_pin_msg))
        pin.enter("9999")
        assertEquals("Digite o novo PIN", pin.text(R.id.tv_pin_msg))
        // A PIN that is not 4 digits is rejected while the dialog stays open.
        pin.enter("12")
        assertEquals("O PIN deve ter 4 dígitos", pin.text(R.id.tv_pin_msg))
        pin.enter("4321")
        assertFalse(pin.isShowing)
        assertEquals("4321", session.parentalPin)
        assertEquals("PIN alterado", a.notice())

        // Set by hand so that logout resetting it to false can be observed.
        RenbeLioCache.bootstrapped = true
        settings(R.id.btn_settings_logout)
        shadowOf(a).nextStartedActivity.opens(RenbeLioLoginActivity::class.java)
        assertTrue(a.isFinishing)
        assertFalse(session.isLoggedIn)
        // Logout leaves the username empty rather than null.
        assertEquals("", session.username)
        assertFalse(RenbeLioCache.bootstrapped)
    }

    @Test
    fun adultPosterAsksForThePinBeforeTheDetailOpens() {
        val s = standIn()
        // adult by category (FILMES) and by title (the Netflix plate in DESTAQUES)
        data(s, "vod.json", File(StubServer.SHIPPED_DATA, "vod.json").readText().replace("\"Cinema\"", "\"Cinema Adulto\""))
        // The "[XXX]" marker in the title makes this series adult by title.
        data(s, "series.json", File(StubServer.SHIPPED_DATA, "series.json").readText().replace("Round 6 (2021)", "Round 6 [XXX]"))
        splashSteps(s.signIn())
        val a = launch(s)
        a.tab(ThunderTab.FILMES)
        // The click opens no screen, because the PIN dialog intercepts it.
        assertNull(a.click(R.id.poster_0))
        val pin = latestDialog()
        pin.enter("1234")
        assertEquals("PIN incorreto", pin.text(R.id.tv_pin_msg))
        assertTrue(pin.isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
        pin.enter("9999")
        assertFalse(pin.isShowing)
        // Only the correct PIN closes the dialog and lets the detail of the film with id 2001
        // start.
        assertEquals(2001, shadowOf(a).nextStartedActivity.opens(VodDetailActivity::class.java).getIntExtra("extra_id", 0))
        // unlocked until the app closes
        a.click(R.id.poster_1).opens(VodDetailActivity::class.java)

        // Relocking by hand here has the same effect as restarting the app.
        SessionPrefs.parentalUnlocked = false
        a.tab(ThunderTab.DESTAQUES)
        assertNull(a.click(R.id.poster_0))
        val again = latestDialog()
        // A new dialog instance appears, not the earlier PIN dialog reopened.
        assertTrue(again !== pin && again.isShowing)
        again.findViewById<View>(R.id.btn_pin_cancel).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        // poster_2 is not adult, so it opens directly even while the gate is locked and the PIN
        // prompt was cancelled.
        assertEquals(3401, a.click(R.id.poster_2).opens(VodDetailActivity::class.java).getIntExtra("extra_id", 0))
    }
}
