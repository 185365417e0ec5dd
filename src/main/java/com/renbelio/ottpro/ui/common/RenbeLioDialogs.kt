/*
 * Builds full-screen translucent dialogs for account details, plain messages, the app version,
 * settings, an expired session and exit confirmation. Each public method gets a window from
 * baseDialog, inflates its own layout and sets it as content, then fills text from string
 * resources or SessionPrefs and wires the buttons. It then shows the dialog and, in most cases,
 * posts a focus request to a default button. showAccount and showExpired read from a SessionPrefs
 * passed in by the caller, while showSettings and showExitConfirmation create their own from the
 * context.
 */
package com.renbelio.ottpro.ui.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.ui.splash.DeviceTypeActivityRenbeLio

object RenbeLioDialogs {

    /**
     * A blank username or password is shown as "—" rather than an empty value, so the line never
     * looks unfilled.
     */
    fun showAccount(context: Context, session: SessionPrefs) {
        val dialog = baseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_account, null)
        dialog.setContentView(view)

        view.findViewById<TextView>(R.id.tv_account_user).text =
            context.getString(R.string.thunder_account_user, session.username.ifBlank { "—" })
        view.findViewById<TextView>(R.id.tv_account_pass).text =
            context.getString(R.string.thunder_account_pass, session.password.ifBlank { "—" })
        view.findViewById<TextView>(R.id.tv_account_exp).text =
            context.getString(R.string.thunder_account_exp, session.formattedExpDate())

        val btnClose = view.findViewById<TextView>(R.id.btn_account_close)
        btnClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
        // The focus request is posted rather than run at once, so it happens after show() has
        // attached and laid out the window; that way focus starts on the close button.
        btnClose.post { btnClose.requestFocus() }
    }

    fun showMessage(context: Context, title: String, message: String) {
        val dialog = baseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null)
        dialog.setContentView(view)

        view.findViewById<TextView>(R.id.tv_modal_title).text = title
        view.findViewById<TextView>(R.id.tv_modal_message).text = message

        val btnClose = view.findViewById<TextView>(R.id.btn_modal_close)
        btnClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
        btnClose.post { btnClose.requestFocus() }
    }

    /**
     * Reuses showMessage with a fixed version literal that is formatted into the version string
     * resource.
     */
    fun showAppVersion(context: Context) {
        showMessage(
            context,
            context.getString(R.string.thunder_meus_apps),
            context.getString(R.string.thunder_app_version_value, "5.8.53_tv")
        )
    }

    fun showSettings(
        context: Context,
        onClearCache: () -> Unit,
        onVersion: () -> Unit,
        onLogout: () -> Unit
    ) {
        val dialog = baseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_settings, null)
        dialog.setContentView(view)

        // isTvMode is read only once, when the dialog is built, so the device-mode label does not
        // change while the dialog stays open.
        val session = SessionPrefs(context)
        val btnCache = view.findViewById<TextView>(R.id.btn_settings_clear_cache)
        val btnDevice = view.findViewById<TextView>(R.id.btn_settings_device_mode)
        val btnVersion = view.findViewById<TextView>(R.id.btn_settings_version)
        val btnPin = view.findViewById<TextView>(R.id.btn_settings_pin)
        val btnLogout = view.findViewById<TextView>(R.id.btn_settings_logout)
        val btnClose = view.findViewById<TextView>(R.id.btn_settings_close)

        btnDevice.text = context.getString(
            R.string.thunder_device_mode,
            if (session.isTvMode) {
                context.getString(R.string.thunder_device_mode_tv)
            } else {
                context.getString(R.string.thunder_device_mode_mobile)
            }
        )

        // Only this button runs its callback before dismissing; the other actions dismiss first
        // and then call out.
        btnCache.setOnClickListener {
            onClearCache()
            dialog.dismiss()
        }
        btnDevice.setOnClickListener {
            dialog.dismiss()
            context.startActivity(Intent(context, DeviceTypeActivityRenbeLio::class.java))
        }
        btnVersion.setOnClickListener {
            dialog.dismiss()
            onVersion()
        }
        btnPin.setOnClickListener {
            dialog.dismiss()
            // The parental PIN dialog opens only after this one is dismissed, and it gets an empty
            // callback, so nothing here reacts to its result.
            SlcTonnyParentalPinDialog(context, true) {}.show()
        }
        btnLogout.setOnClickListener {
            dialog.dismiss()
            onLogout()
        }
        btnClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
        btnCache.post { btnCache.requestFocus() }
    }

    /**
     * Reconnect does not dismiss the dialog. The callback gets both the dialog and its view, so it
     * can update the view or close the dialog itself. No initial focus is requested here.
     */
    fun showExpired(context: Context, session: SessionPrefs, onReconnect: (Dialog, View) -> Unit) {
        val dialog = baseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_expired, null)
        dialog.setContentView(view)

        view.findViewById<TextView>(R.id.tv_expired_msg).text =
            context.getString(R.string.thunder_expired_msg, session.formattedExpDate())
        view.findViewById<TextView>(R.id.btn_expired_reconnect).setOnClickListener {
            onReconnect(dialog, view)
        }
        view.findViewById<TextView>(R.id.btn_expired_close).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    fun showExitConfirmation(context: Context, onConfirm: () -> Unit) {
        val dialog = baseDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_confirm, null)
        dialog.setContentView(view)

        // Falls back to the app_name resource when no brand name is stored, e.g. a blank brandName
        // gives the plain app name in the message.
        val brand = SessionPrefs(context).brandName.ifBlank {
            context.getString(R.string.app_name)
        }
        val tvMsg = view.findViewById<TextView>(R.id.tv_exit_msg)
        tvMsg.text = context.getString(R.string.exit_confirm_msg, brand)

        val btnYes = view.findViewById<TextView>(R.id.btn_exit_yes)
        val btnNo = view.findViewById<TextView>(R.id.btn_exit_no)

        btnYes.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // Default focus goes to No, so pressing select without moving focus closes the dialog
        // instead of running onConfirm.
        btnNo.post { btnNo.requestFocus() }
    }

    /**
     * The translucent, title-less theme plus a transparent window background leaves all visible
     * styling to each inflated layout. Back and outside touches cancel the dialog without calling
     * any callback.
     */
    private fun baseDialog(context: Context): Dialog {
        val theme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        return Dialog(context, theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
