package com.renbelio.ottpro.ui.player

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode

object StreamPlayerRenbeLio {

    /**
     * Every media request is sent with this fixed User-Agent.
     */
    private const val USER_AGENT = "VLC/3.0.21 LibVLC/3.0.21"

    // ── Public API ────────────────────────────────────────────────────────────

    fun live(context: Context): ExoPlayer =
        build(context, minBufferMs = 15_000, maxBufferMs = 50_000,
            bufferForPlaybackMs = 2_500, bufferForPlaybackAfterRebufferMs = 5_000)

    fun vod(context: Context): ExoPlayer =
        build(context, minBufferMs = 15_000, maxBufferMs = 60_000,
            bufferForPlaybackMs = 2_000, bufferForPlaybackAfterRebufferMs = 4_000)

    /**
     * MediaItem for live channels.
     *
     * - Explicitly sets the HLS MIME type for URLs that look like HLS.
     * - Applies a live-edge LiveConfiguration with a fixed playback speed.
     */
    fun liveMediaItem(url: String): MediaItem {
        // The MIME type is only guessed from the URL text; other live URLs are left for ExoPlayer
        // to detect.
        val builder = MediaItem.Builder().setUri(url)
        if (isHls(url)) builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        // With min and max speed both set to 1.0, the player never speeds up or slows down to
        // reach the target offset; drift is only corrected by seeking.
        return builder
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setTargetOffsetMs(18_000)   // aim for 18 s behind live edge
                    .setMinOffsetMs(6_000)        // never closer than 6 s
                    .setMaxOffsetMs(45_000)       // at most 45 s behind live edge
                    .setMinPlaybackSpeed(1.00f)
                    .setMaxPlaybackSpeed(1.00f)   // no speed adjustment
                    .build()
            )
            .build()
    }

    /**
     * MediaItem for VOD content.
     * Plain URI; ExoPlayer infers MIME type normally.
     */
    fun vodMediaItem(url: String): MediaItem = MediaItem.fromUri(url)

    /**
     * Case-insensitive substring match, so query strings and path segments both count.
     */
    fun isHls(url: String): Boolean {
        val lower = url.lowercase()
        return lower.contains(".m3u8") || lower.contains("protocol=hls") || lower.contains("/hls/")
    }

    /** True if playback fell behind the live window. */
    fun isBehindLiveWindow(error: PlaybackException): Boolean =
        error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW

    // ── Build ─────────────────────────────────────────────────────────────────

    private fun build(
        context: Context,
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int,
    ): ExoPlayer {
        // Media loads go through the shared OkHttp client, not the default HTTP stack.
        val httpFactory = OkHttpDataSource.Factory(StudioTonnyRetrofitClientLiveCode.mediaHttp())
            .setUserAgent(USER_AGENT)

        // Decoder fallback tries another decoder when the first one fails to initialise.
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            // Use extension decoders when available, after the platform ones.
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

        // Lets tracks be chosen even when the device reports it cannot play them, instead of
        // picking no track at all.
        val trackSelector = DefaultTrackSelector(context).apply {
            parameters = buildUponParameters()
                // Allow tracks that exceed the reported renderer capabilities.
                .setExceedRendererCapabilitiesIfNecessary(true)
                .build()
        }

        // Live example: playback starts once 2.5 s are buffered, and 5 s after a stall; the buffer
        // holds at most 50 s.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            // Back buffer of 0 ms: don't keep media that has already been played.
            .setBackBuffer(/* durationMs = */ 0, /* retainBackBufferFromKeyframe = */ false)
            .build()

        // Network wake mode keeps the CPU and Wi-Fi awake during playback; headphone unplug pauses
        // playback.
        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context).setDataSourceFactory(httpFactory)
            )
            .setLoadControl(loadControl)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setHandleAudioBecomingNoisy(true)
            .build()
    }
}
