package com.renbelio.ottpro.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.stubs.StubServer
import com.renbelio.ottpro.ui.home.HomeActivityTonnySlc
import com.renbelio.ottpro.ui.home.ThunderTab
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the home tests: the session and cache as the splash leaves them, then the home. */
internal object HomeTestKit {

    fun idle(d: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).let { if (d.isZero) it.idle() else it.idleFor(d) }

    /** What the splash does for a signed-in session: panel bootstrap into the session, cache bootstrap. */
    fun splashSteps(session: SessionPrefs, cache: Boolean = true) = runBlocking {
        session.applyPanel(PanelClientStudioTonnyLiveCode.fetchBootstrap())
        if (cache) RenbeLioCache.bootstrap(session.username, session.password) { _, _ -> }
    }

    /** Starts the home and lets its loads (matches, catalog prefetch, account check) land. */
    fun launch(s: StandIn, intent: Intent? = null): HomeActivityTonnySlc {
        val a = Robolectric.buildActivity(HomeActivityTonnySlc::class.java, intent).setup().get()
        StandIn.settle(30_000) {
            a.latestMatches.isNotEmpty() && RenbeLioCache.seriesCatalog.isNotEmpty() && RenbeLioCache.vodCatalog.isNotEmpty() &&
                s.server.requests.any { it.startsWith("/player_api.php?username=") }
        }
        return a
    }

    /** Replaces one of the stand-in's data files for this test only. */
    fun data(s: StandIn, name: String, text: String) = File(s.dir, name).writeText(text)

    fun shipped(name: String): JsonObject =
        JsonParser.parseString(File(StubServer.SHIPPED_DATA, name).readText()).asJsonObject

    /** [obj] with the entries of array [key] kept only where [keep] holds. */
    fun JsonObject.filtered(key: String, keep: (JsonObject) -> Boolean): JsonObject = apply {
        val kept = JsonArray()
        getAsJsonArray(key).map { it.asJsonObject }.filter(keep).forEach(kept::add)
        add(key, kept)
    }

    fun HomeActivityTonnySlc.tab(t: ThunderTab) {
        findViewById<ViewGroup>(R.id.ll_tabs).findViewWithTag<View>(t).performClick()
        idle()
    }

    fun HomeActivityTonnySlc.page(): View = findViewById<FrameLayout>(R.id.fl_content).getChildAt(0)

    /** Clicks [id] on the current page and returns the screen it started (null when none). */
    fun Activity.click(id: Int, root: View = (this as? HomeActivityTonnySlc)?.page() ?: window.decorView): Intent? {
        root.findViewById<View>(id).performClick()
        idle()
        return shadowOf(this).nextStartedActivity
    }

    fun Intent?.opens(cls: Class<*>): Intent {
        assertNotNull("nenhuma tela aberta", this)
        assertEquals(cls.name, this!!.component!!.className)
        return this
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
