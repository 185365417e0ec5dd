/*
 * Plays a movie or series episode full screen in landscape. It builds a list of candidate stream
 * addresses from the intent extras, the active server base and the saved login. Playback starts on
 * the first candidate, and each player error moves on to the next one. Once the list runs out, no
 * further attempt is made. The player is paused in onStop and released in onDestroy.
 */
package com.renbelio.ottpro.ui.vod

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.ui.player.StreamPlayerRenbeLio

/**
 * Player VOD / série em tela cheia (landscape).
 */
class VodPlayerActivityStudioSlc : AppCompatActivity() {

    private lateinit var player: ExoPlayer
    private var urls: List<String> = emptyList()
    private var tryIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Player sempre em paisagem.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_player)

        // Tela cheia: esconde barras de sistema.
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())

        val session = SessionPrefs(this)
        val streamId = intent.getIntExtra(EXTRA_STREAM_ID, 0)
        val ext = intent.getStringExtra(EXTRA_EXT).orEmpty().ifBlank { "" }
        val isSeries = intent.getBooleanExtra(EXTRA_SERIES, false)

        // The list is empty when no server base is configured or the id is not positive, and then
        // nothing is played.
        urls = streamCandidates(session, streamId, ext, isSeries)
        player = StreamPlayerRenbeLio.vod(this)
        findViewById<PlayerView>(R.id.player_view).apply {
            this.player = this@VodPlayerActivityStudioSlc.player
        }

        // Em caso de erro, tenta a próxima URL candidata.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // tryIndex starts at 0 for the first address, so an error on the last one leaves
                // it equal to urls.size and no further address is tried.
                tryIndex += 1
                if (tryIndex < urls.size) playUrl(urls[tryIndex])
            }
        })

        urls.firstOrNull()?.let { playUrl(it) }
    }

    private fun streamCandidates(
        session: SessionPrefs,
        streamId: Int,
        ext: String,
        isSeries: Boolean
    ): List<String> {
        val base   = AppConfigRenbeLio.activeDns.trimEnd('/')
        val user   = session.username
        val pass   = session.password
        // A missing EXTRA_STREAM_ID reads as 0, so this guard also covers launches that carry no
        // id.
        if (base.isBlank() || streamId <= 0) return emptyList()
        val kind   = if (isSeries) "series" else "movie"
        // distinct removes repeated addresses. With ext "mp4" this leaves three: .mp4, the bare id
        // and .mkv. With ext "mkv" the first and third match, leaving two.
        return listOf(
            "$base/$kind/$user/$pass/$streamId.${ext.trimStart('.')}",
            "$base/$kind/$user/$pass/$streamId",
            "$base/$kind/$user/$pass/$streamId.mkv",
            "$base/$kind/$user/$pass/$streamId",
            "$base/$kind/$user/$pass/$streamId"
        ).distinct()
    }

    private fun playUrl(url: String) {
        // Setting a new media item and calling prepare again lets the same player retry after an
        // error, without creating a new instance.
        player.setMediaItem(StreamPlayerRenbeLio.vodMediaItem(url))
        player.prepare()
        player.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_STREAM_ID = "extra_stream_id"
        const val EXTRA_EXT         = "extra_ext"
        const val EXTRA_TITLE       = "extra_title"
        const val EXTRA_SERIES      = "extra_series"
    }
}
