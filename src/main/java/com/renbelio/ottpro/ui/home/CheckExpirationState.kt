/*
 * Rechecks whether the stored session can still log in and updates the given dialog with the
 * outcome. The login call against AppConfigRenbeLio.activeDns is reduced to one of SUCCESS,
 * EXPIRED, BLOCKED or ERROR, and any exception thrown along the way also yields ERROR. On SUCCESS
 * the dialog is dismissed and the whole app is restarted. Every other outcome hides the progress
 * view, shows the reconnect button and writes a red message.
 */
package com.renbelio.ottpro.ui.home

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

import kotlin.system.exitProcess

suspend fun HomeActivityTonnySlc.checkExpirationState(
    dialog: Dialog,
    pb: View,
    btnReconnect: View,
    tvTitle: TextView,
    tvMsg: TextView
) {
    val result = runCatching {
        val svc = StudioTonnyRetrofitClientLiveCode.createService(
            XtreamServiceTonnySlc::class.java,
            AppConfigRenbeLio.activeDns
        )

        // The call uses the stored session credentials. A non-2xx response maps to ERROR without
        // its body being read.
        val response = svc.login(session.username, session.password)
        if (!response.isSuccessful) {
            "ERROR"
        } else {
            val userInfo = response.body()?.userInfo
            when {
                userInfo != null && userInfo.auth == 1 -> {
                    // A missing or blank expiry date leaves the previous session.expDate in place,
                    // so isExpired is then judged against the old value.
                    userInfo.expDate
                        ?.takeIf { it.isNotBlank() }
                        ?.let { session.expDate = it }
                    if (session.isExpired) "EXPIRED" else "SUCCESS"
                }
                // A missing userInfo, or any auth value other than 0 or 1, falls through to ERROR.
                userInfo != null && userInfo.auth == 0 -> "BLOCKED"
                else -> "ERROR"
            }
        }
    }.getOrDefault("ERROR")

    when (result) {
        "SUCCESS" -> {
            isExpiredDialogShown = false
            dialog.dismiss()
            // Relaunch the app in a fresh task and end the current process
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            startActivity(Intent.makeRestartActivityTask(intent?.component))
            exitProcess(0)
        }
        "BLOCKED" -> {
            pb.visibility = View.GONE
            btnReconnect.visibility = View.VISIBLE
            tvTitle.text = "Acesso Bloqueado"
            tvMsg.text = "Sua lista ainda consta como bloqueada no servidor."
            tvMsg.setTextColor(0xFFFF8A80.toInt())
        }
        "EXPIRED" -> {
            pb.visibility = View.GONE
            btnReconnect.visibility = View.VISIBLE
            tvTitle.text = "Assinatura Vencida"
            tvMsg.text = "Sua assinatura continua vencida (${session.formattedExpDate()})."
            tvMsg.setTextColor(0xFFFF8A80.toInt())
        }
        else -> {
            // This branch keeps the current title and only replaces the message.
            pb.visibility = View.GONE
            btnReconnect.visibility = View.VISIBLE
            tvMsg.text = "Erro ao verificar status. Tente novamente mais tarde."
            tvMsg.setTextColor(0xFFFF8A80.toInt())
        }
    }
}
