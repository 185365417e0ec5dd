// Start example (the host's part, not the app): starts the stand-in on 127.0.0.1 with its shipped data,
// points the app's settings at it, launches the manifest's launcher activity under Robolectric and prints
// each screen it reaches (activity name and the texts shown), then ends. Run it with the README's start command.
package com.renbelio.ottpro.stubs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renbelio.ottpro.data.AppConfigRenbeLio
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val server = StubServer(listOf(StubServer.SHIPPED_DATA)).start()
        AppConfigRenbeLio.panelUrl = server.baseUrl + "panel/"
        AppConfigRenbeLio.tmdbUrl = server.baseUrl
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens++ < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("== ${type.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            intent = shadowOf(activity).nextStartedActivity
        }
        server.stop()
    }

    /** Lets the app's background work (network, coroutines) finish and posts reach the main thread. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
