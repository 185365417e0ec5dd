/*
 * Shows a short text overlay centered on an activity's decor view and removes it after a delay.
 * show first clears any existing overlay at once, then inflates and tags a new one. It adds the
 * overlay and schedules a dismiss task on a shared main-thread Handler. That task is stored on the
 * overlay itself. hide finds the overlay by tag, cancels both its timer and any running animation,
 * then removes it immediately or fades it out over 250 ms.
 */
package com.renbelio.ottpro.ui.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.renbelio.ottpro.R

object TonnyTimedMessage {

    private const val TAG = "timed_message_overlay"
    /**
     * One Handler on the main looper serves every activity, so dismiss tasks always run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun show(
        activity: Activity,
        text: CharSequence,
        durationMs: Long = 5_000L
    ) {
        if (activity.isFinishing) return

        val decor = activity.window.decorView as? ViewGroup ?: return
        // Clearing the old overlay also cancels its timer, so a stale task cannot remove the new
        // overlay early.
        hide(activity, animate = false)

        val inflater = LayoutInflater.from(activity)
        val overlay = inflater.inflate(R.layout.view_timed_toast, decor, false).apply {
            tag = TAG
            // A non-clickable, non-focusable overlay leaves touches and focus to the views beneath
            // it.
            isClickable = false
            isFocusable = false
        }
        overlay.findViewById<TextView>(R.id.tv_timed_toast).text = text

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        decor.addView(overlay, params)

        // The pending dismiss task is kept on the overlay so hide() can cancel it
        val dismissTask = Runnable { hide(activity, animate = true) }
        overlay.setTag(R.id.tv_timed_toast, dismissTask)
        handler.postDelayed(dismissTask, durationMs)
    }

    fun hide(
        activity: Activity,
        animate: Boolean = true
    ) {
        val decor = activity.window.decorView as? ViewGroup ?: return
        val overlay = findOverlay(decor) ?: return
        val pendingDismiss = overlay.getTag(R.id.tv_timed_toast) as? Runnable
        pendingDismiss?.let(handler::removeCallbacks)
        overlay.animate().cancel()

        if (!animate) {
            decor.removeView(overlay)
            return
        }

        overlay.animate()
            .alpha(0f)
            .setDuration(250L)
            .withEndAction {
                (overlay.parent as? ViewGroup)?.removeView(overlay)
            }
            .start()
    }

    /**
     * Depth-first search that returns the first view whose tag equals TAG, or null when none is
     * attached.
     */
    private fun findOverlay(root: ViewGroup): View? {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child.tag == TAG) return child
            if (child is ViewGroup) {
                findOverlay(child)?.let { return it }
            }
        }
        return null
    }
}
