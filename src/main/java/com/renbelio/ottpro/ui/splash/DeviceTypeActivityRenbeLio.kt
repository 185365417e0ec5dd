/*
 * Lets the user choose between mobile mode and TV mode on a landscape screen. TV mode is
 * preselected when the device reports no touchscreen. Both focus changes and clicks on the two
 * option rows set selectedIsTv and then call updateSelection, so D-pad navigation and touch taps
 * produce the same result. Confirming saves the choice to SessionPrefs and then either finishes or
 * opens the splash screen, depending on login state.
 */
package com.renbelio.ottpro.ui.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.SessionPrefs

class DeviceTypeActivityRenbeLio : AppCompatActivity() {

    private lateinit var session: SessionPrefs
    /**
     * This default is always overwritten in onCreate by the touchscreen check.
     */
    private var selectedIsTv: Boolean = true
    private lateinit var ivMobileCheck: View
    private lateinit var ivTvCheck: View

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_type)

        session = SessionPrefs(this)

        val llMobile = findViewById<View>(R.id.ll_mode_mobile)
        val llTv = findViewById<View>(R.id.ll_mode_tv)
        val btnConfirm = findViewById<Button>(R.id.btn_confirm_device)
        ivMobileCheck = findViewById(R.id.iv_mobile_check)
        ivTvCheck = findViewById(R.id.iv_tv_check)

        val hasTouchscreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        // For example, a set-top box without a touchscreen gets true, so the TV row starts
        // selected.
        selectedIsTv = !hasTouchscreen

        // Moving D-pad focus onto a row is enough to select it, with no click needed.
        llMobile.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedIsTv = false
                updateSelection(llMobile, llTv)
            }
        }
        llTv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedIsTv = true
                updateSelection(llMobile, llTv)
            }
        }

        llMobile.setOnClickListener {
            selectedIsTv = false
            updateSelection(llMobile, llTv)
            // Requesting focus fires the focus listener, which sets the same value again. That is
            // harmless and keeps focus on the tapped row.
            llMobile.requestFocus()
        }
        llTv.setOnClickListener {
            selectedIsTv = true
            updateSelection(llMobile, llTv)
            llTv.requestFocus()
        }

        btnConfirm.setOnClickListener {
            session.isTvMode = selectedIsTv
            // Once this flag is true, the splash screen stops routing here, because its check
            // needs both this flag and isLoggedIn to be false.
            session.deviceTypeSelected = true
            // Escolha feita => segue pro login (ou pro fluxo normal se ja logado)
            if (session.isLoggedIn) {
                // A logged-in user only finishes this screen, and no new activity is started.
                finish()
            } else {
                startActivity(Intent(this, StudioLiveSlcSplashActivity::class.java))
                finish()
            }
        }

        // Syncs the views with the detected default before any input. The focus request that
        // follows selects the same row again.
        updateSelection(llMobile, llTv)
        if (selectedIsTv) llTv.requestFocus() else llMobile.requestFocus()
    }

    /**
     * All four view states derive from selectedIsTv alone, so exactly one row is selected and
     * exactly one check icon is visible.
     */
    private fun updateSelection(llMobile: View, llTv: View) {
        llMobile.isSelected = !selectedIsTv
        llTv.isSelected = selectedIsTv
        ivMobileCheck.visibility = if (selectedIsTv) View.GONE else View.VISIBLE
        ivTvCheck.visibility = if (selectedIsTv) View.VISIBLE else View.GONE
    }
}
