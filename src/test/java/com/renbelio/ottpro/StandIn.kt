package com.renbelio.ottpro

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.stubs.StubServer
import java.io.File
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the screens: the stand-in with an active account of the tests' own
 * ([USER] / [PASS]) ahead of the shipped data, the app's settings pointed at it.
 */
class StandIn(active: Boolean = true) {
    val server: StubServer
    val dir: File = Files.createTempDirectory("standin").toFile()

    init {
        if (active) {
            File(dir, "accounts.json").writeText(
                """{"accounts":[{"username":"$USER","password":"$PASS","status":"Active","exp_date":"4102444799"}]}""",
            )
        }
        server = StubServer(listOf(dir, StubServer.SHIPPED_DATA)).start()
        AppConfigRenbeLio.panelUrl = server.baseUrl + "panel/"
        AppConfigRenbeLio.tmdbUrl = server.baseUrl
        AppConfigRenbeLio.activeDns = ""
        RenbeLioCache.clear()
    }

    /** A session as the login leaves it: device type chosen, signed in on the stand-in. */
    fun signIn(user: String = USER, pass: String = PASS, tv: Boolean = true): SessionPrefs =
        SessionPrefs(RuntimeEnvironment.getApplication()).apply {
            isTvMode = tv
            deviceTypeSelected = true
            serverUrl = server.baseUrl
            username = user
            password = pass
            expDate = "4102444799"
            isLoggedIn = true
            AppConfigRenbeLio.activeDns = server.baseUrl
        }

    fun stop() {
        server.stop()
        dir.deleteRecursively()
    }

    companion object {
        const val USER = "ativo"
        const val PASS = "s3nha"

        /** Runs the main looper until [done] holds, letting background work (network, IO) finish. */
        fun settle(maxMillis: Long = 15_000, done: () -> Boolean = { false }) {
            val end = System.currentTimeMillis() + maxMillis
            do {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
        }
    }
}

/** Text of the timed message overlay on screen, or null when none is shown. */
fun Activity.notice(): String? = window.decorView.findViewById<TextView>(R.id.tv_timed_toast)?.text?.toString()

/** Types [pin] into the parental PIN dialog (missing digits stay empty) and confirms. */
fun Dialog.typePin(pin: String) {
    listOf(R.id.edt_pin_1, R.id.edt_pin_2, R.id.edt_pin_3, R.id.edt_pin_4).forEachIndexed { i, id ->
        findViewById<EditText>(id).setText(pin.getOrNull(i)?.toString().orEmpty())
    }
    findViewById<View>(R.id.btn_pin_confirm).performClick()
}
