package com.garreno.app.ui.lesson.lesson_detail.media.service

import M2.F0
import M2.H0
import M2.a
import M2.b
import M2.f
import M2.h_2
import M2.k0

import P2.D_2

import S2.e_2

import V2.G_2
import V2.K0
import V2.U0
import V2.W
import V2.b
import V2.c
import V2.n0
import V2.q1
import V2.s
import V2.u0
import V2.v0
import V2.z1

import ab.n_2

import b3.b
import b3.h

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource

import com.google.common.collect.ImmutableList

import j3.A_2
import j3.d
import j3.e

import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import playback.Command
import playback.PlayerState

import storage.MediaItemStorage

/**
 * Turns player callbacks into playerState and tracksAvailable values; most callbacks are left
 * empty.
 */
class MediaServiceHandler(
    val dataSourceFactory: e_2,
    val mediaItemStorage: MediaItemStorage
): Player.Listener {

    /**
     * Holds only the latest state, so each new value replaces the last before collectors may see
     * it.
     */
    val playerState = MutableStateFlow<PlayerState>(PlayerState.Initial)
    val playerStateFlow = playerState.asStateFlow()
    var exoPlayer: ExoPlayer? = null

    /**
     * Only onTracksChanged changes this, always to true; nothing here resets it for a new item.
     */
    val tracksAvailable = MutableStateFlow(false)
    val tracksAvailableFlow = tracksAvailable.asStateFlow()

    var scope: Job? = null

    /**
     * Every change of isPlaying both publishes Playing and starts or stops the progress loop.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerState.value = PlayerState.Playing(isPlaying)
        startOrStopProgressJob(isPlaying)
    }

    suspend fun handleCommand(command: Command) {
        when (command) {
            Command.SEEK_BACK -> {
                (exoPlayer as h_2?)?.H0()
            }
            Command.SEEK_FORWARD -> {
                (exoPlayer as h_2?)?.F0()
            }
            Command.PLAY_PAUSE -> {
                // A null player counts as not playing, so this branch runs with every player call
                // skipped.
                if ((exoPlayer as h_2?)?.k0() != true) {
                    // From idle or ended the player is prepared again; ended also rewinds the current item
                    if ((exoPlayer as G_2?)?.c() == 1 || (exoPlayer as G_2?)?.c() == 4) {
                        if ((exoPlayer as G_2?)?.c() == 4) {
                            (exoPlayer as G_2?)?.let { it.U0(it.n0(), 0L, false) }
                        }
                        (exoPlayer as G_2?)?.W(true)
                        (exoPlayer as G_2?)?.b()
                    } else {
                        (exoPlayer as h_2?)?.f()
                        playerState.value = PlayerState.Playing(true)
                    }
                    startOrStopProgressJob(true)
                } else {
                    (exoPlayer as h_2?)?.pause()
                    stopProgressJob()
                }
            }
            Command.STOP -> stopProgressJob()
        }
    }

    fun startOrStopProgressJob(isPlaying: Boolean) {
        if (isPlaying) {
            // One loop at a time on the main thread: the last one is cancelled first.
            scope?.cancel()
            scope = GlobalScope.launch(Dispatchers.Main) {
                startProgressUpdate()
            }
        } else {
            stopProgressJob()
        }
    }

    // Publishes the current position every 500 ms
    suspend fun startProgressUpdate() {
        while (true) {
            // The delay comes first, so the first Progress arrives 500 ms after the start; a null
            // player reports 0.
            delay(500L)
            playerState.value = PlayerState.Progress((exoPlayer as G_2?)?.K0() ?: 0L)
        }
    }

    fun stopProgressJob() {
        scope?.cancel()
        // Playing(false) is published after the cancel, replacing any last Progress value.
        playerState.value = PlayerState.Playing(false)
    }

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayerError(error: PlaybackException) {
        playerState.value = PlayerState.Error(error)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onEvents(player: Player, events: Player.Events) {}

    fun prepareMediaItem(mediaItem: M2.G_2) {
        // With no player set, nothing is prepared and nothing is stored.
        exoPlayer?.apply {
            val player = this as G_2
            // The current playback is stopped before the new item is loaded.
            player.stop()
            player.s()
            val uri = mediaItem.b?.a
            // With a null URI the item is neither loaded nor stored.
            if (uri != null) {
                var requireToRefreshSource = D_2.I(uri)
                // An unknown type whose URL ends in m3u8 is treated as HLS
                if (requireToRefreshSource == 4 &&
                    uri.toString().lowercase(Locale.getDefault()).endsWith("m3u8")
                ) {
                    requireToRefreshSource = 2
                }
                // 0, 1 and 2 select DASH, SmoothStreaming and HLS factories; any other code falls
                // back to loading the plain item through u0.
                val mediaSource: A_2? = when (requireToRefreshSource) {
                    0 -> {
                        DashMediaSource.Factory(dataSourceFactory)
                    }
                    1 -> {
                        SsMediaSource.Factory(dataSourceFactory)
                    }
                    2 -> {
                        val cacheFactory = b3.c_2()
                        HlsMediaSource.Factory(dataSourceFactory).apply {
                            h = true
                            b = cacheFactory
                        }
                    }

                    else -> { null }
                }

                val factory = mediaSource
                if (factory != null) {
                    factory.d(n_2(2, 2))
                    val source = factory.e(mediaItem)
                    player.z1()
                    val list = Collections.singletonList(source)
                    player.z1()
                    player.z1()
                    player.q1(list, -1, -9223372036854775807L, true)
                } else {
                    player.u0(ImmutableList.of(mediaItem))
                }
                player.b()
                // This runs only for an item with a URI, after b() has been called.
                mediaItemStorage.store.put(mediaItem, "current_media_item")
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onCues(cueGroup: CueGroup) {}

    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> playerState.value = PlayerState.Idle
            // Buffering carries K0 and Ready carries v0, with 0 if the player is null; other state
            // values are ignored.
            2 -> playerState.value = PlayerState.Buffering((exoPlayer as G_2?)?.K0() ?: 0L)
            3 -> playerState.value = PlayerState.Ready((exoPlayer as G_2?)?.v0() ?: 0L)
            4 -> playerState.value = PlayerState.Ended
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onRenderedFirstFrame() {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCues(cues: List<Cue>) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onTracksChanged(tracks: Tracks) {
        tracksAvailable.value = true
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
}
