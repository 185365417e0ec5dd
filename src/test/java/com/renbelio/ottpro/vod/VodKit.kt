package com.renbelio.ottpro.vod

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.typePin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the catalog/detail/player/library tests. */
internal object VodKit {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * A signed-in session with the cache as the splash leaves it (categories) and, with [catalogs],
     * as the home's prefetch leaves it (full movie and series lists).
     */
    fun start(catalogs: Boolean = true): StandIn {
        SessionPrefs.parentalUnlocked = false
        val s = StandIn()
        s.signIn()
        runBlocking {
            RenbeLioCache.bootstrap(StandIn.USER, StandIn.PASS) { _, _ -> }
            if (catalogs) RenbeLioCache.prefetchCatalogs(
                StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns),
                StandIn.USER, StandIn.PASS,
            )
        }
        return s
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : Activity> launch(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup()

    /** Lays the list out tall enough for every row and returns the rows. */
    fun RecyclerView.rows(): List<View> {
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 20_000, 20_000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The text of view [id] in [this] row; [CHIP] for a row that is itself the text (filter chips). */
    fun View.label(id: Int): String = ((if (id == CHIP) this else findViewById(id)) as TextView).text.toString()
    const val CHIP = View.NO_ID

    fun RecyclerView.texts(id: Int): List<String> = rows().map { it.label(id) }

    fun Activity.list(id: Int): RecyclerView = findViewById(id)

    /** Clicks the row of list [listId] whose [textId] reads [text]. */
    fun Activity.pick(listId: Int, textId: Int, text: String) {
        val row = list(listId).rows().firstOrNull { it.label(textId) == text }
            ?: error("'$text' não está em ${list(listId).texts(textId)}")
        row.performClick()
        idle()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    fun Intent?.extras(): Map<String, Any?> = this?.extras?.let { b -> b.keySet().associateWith { b.get(it) } }.orEmpty()

    fun Intent?.target(): String? = this?.component?.className

    /** Types [pin] into the parental PIN dialog on screen and confirms; returns the dialog's message. */
    fun enterPin(pin: String): String {
        val d = ShadowDialog.getLatestDialog() ?: error("sem diálogo de PIN")
        d.typePin(pin)
        idle()
        return d.findViewById<TextView>(R.id.tv_pin_msg).text.toString()
    }

    fun pinShowing(): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true

    /** Stand-in requests since [from] that contain every part. */
    fun StandIn.hits(from: Int, vararg parts: String) = server.requests.drop(from).filter { r -> parts.all { it in r } }

    fun assertRows(expected: List<String>, actual: List<String>) = assertEquals(expected.joinToString("\n"), actual.joinToString("\n"))
}
