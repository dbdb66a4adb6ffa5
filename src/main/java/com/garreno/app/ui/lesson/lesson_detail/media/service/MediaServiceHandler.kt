/*
 * Bridges an ExoPlayer to a coroutine state stream: player callbacks and commands from
 * handleCommand become PlayerState values on playerState, which callers read through
 * playerStateFlow. Callbacks reach this object only once it is registered as a listener on the
 * player, and exoPlayer starts null; every player call here is a safe call, so with no player the
 * commands still update state. While playback runs, a coroutine on the main dispatcher publishes
 * the position every 500 ms, started and cancelled through startOrStopProgressJob and
 * stopProgressJob. prepareMediaItem picks a media source by content type, prepares the player and
 * records the item in mediaItemStorage.
 */
package com.garreno.app.ui.lesson.lesson_detail.media.service

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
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
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

import com.google.common.collect.ImmutableList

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

class MediaServiceHandler(
    val dataSourceFactory: DataSource.Factory,
    val mediaItemStorage: MediaItemStorage
): Player.Listener {

    /**
     * Starts at Initial and is overwritten by each callback, command and progress tick, so a
     * StateFlow collector sees only the latest value and can miss a short-lived state such as
     * Playing followed at once by Progress.
     */
    val playerState = MutableStateFlow<PlayerState>(PlayerState.Initial)
    val playerStateFlow = playerState.asStateFlow()
    /**
     * Null until assigned from outside; every use below is a safe call, so with no player, seeks
     * and pauses do nothing.
     */
    var exoPlayer: ExoPlayer? = null

    /**
     * Only onTracksChanged changes this, always to true; nothing here resets it for a new item.
     */
    val tracksAvailable = MutableStateFlow(false)
    val tracksAvailableFlow = tracksAvailable.asStateFlow()

    /**
     * Handle to the position loop; cancelling it ends the loop at its next delay.
     */
    var progressJob: Job? = null

    /**
     * When isPlaying is false, stopProgressJob publishes Playing(false) again right after the
     * value set here.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerState.value = PlayerState.Playing(isPlaying)
        startOrStopProgressJob(isPlaying)
    }

    suspend fun handleCommand(command: Command) {
        when (command) {
            Command.SEEK_BACK -> {
                // Seeks use the player's own seek-back and seek-forward increments; no step size
                // is set here.
                exoPlayer?.seekBack()
            }
            Command.SEEK_FORWARD -> {
                exoPlayer?.seekForward()
            }
            Command.PLAY_PAUSE -> {
                // Anything but a true isPlaying counts as paused, including a null player, so this
                // branch starts playback.
                if (exoPlayer?.isPlaying != true) {
                    // From idle or ended the player is prepared again; ended also rewinds the current item
                    if (exoPlayer?.playbackState == Player.STATE_IDLE || exoPlayer?.playbackState == Player.STATE_ENDED) {
                        if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                            exoPlayer?.let { it.seekTo(it.currentMediaItemIndex, 0L) }
                        }
                        // playWhenReady is set before prepare, so playback begins as soon as the
                        // player reaches ready; Playing(true) then comes from onIsPlayingChanged,
                        // not from this path.
                        exoPlayer?.playWhenReady = true
                        exoPlayer?.prepare()
                    } else {
                        exoPlayer?.play()
                        // Published directly because play() on a prepared player does not wait for
                        // a callback here.
                        playerState.value = PlayerState.Playing(true)
                    }
                    // Started in both paths, so during preparation the loop can already report
                    // positions before playback has begun.
                    startOrStopProgressJob(true)
                } else {
                    exoPlayer?.pause()
                    // Publishes Playing(false) at once, without waiting for onIsPlayingChanged.
                    stopProgressJob()
                }
            }
            // Only ends the position loop and reports Playing(false); the player is neither paused
            // nor stopped here.
            Command.STOP -> stopProgressJob()
        }
    }

    fun startOrStopProgressJob(isPlaying: Boolean) {
        if (isPlaying) {
            // One loop at a time on the main thread: the last one is cancelled first.
            progressJob?.cancel()
            // GlobalScope binds the loop to no lifecycle, so only a cancel through progressJob
            // ends it.
            progressJob = GlobalScope.launch(Dispatchers.Main) {
                startProgressUpdate()
            }
        } else {
            stopProgressJob()
        }
    }

    // Publishes the current position every 500 ms
    suspend fun startProgressUpdate() {
        // Never returns normally; it exits only when its job is cancelled, which delay observes.
        // The first report comes 500 ms after start, so a start at time 0 gives reports near 500,
        // 1000 and 1500 ms.
        while (true) {
            delay(500L)
            playerState.value = PlayerState.Progress(exoPlayer?.currentPosition ?: 0L)
        }
    }

    /**
     * Always publishes Playing(false), even when no job was running; progressJob keeps the
     * cancelled job, and a later cancel on it does nothing.
     */
    fun stopProgressJob() {
        progressJob?.cancel()
        playerState.value = PlayerState.Playing(false)
    }

    /**
     * Empty overrides leave these events unhandled; only the listener methods with bodies change
     * state.
     */
    override fun onMetadata(metadata: Metadata) {}

    /**
     * A later state callback or progress tick can overwrite this Error value.
     */
    override fun onPlayerError(error: PlaybackException) {
        playerState.value = PlayerState.Error(error)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onEvents(player: Player, events: Player.Events) {}

    /**
     * stop and clearMediaItems run before the URI check, so an item without a URI leaves the
     * player empty and nothing is stored.
     */
    fun prepareMediaItem(mediaItem: MediaItem) {
        exoPlayer?.apply {
            stop()
            clearMediaItems()
            val uri = mediaItem.localConfiguration?.uri
            if (uri != null) {
                // inferContentType goes by the URI's extension; for example a path ending in .mpd
                // gives DASH.
                var contentType = Util.inferContentType(uri)
                // An unknown type whose URL ends in m3u8 is treated as HLS
                if (contentType == C.CONTENT_TYPE_OTHER &&
                    uri.toString().lowercase(Locale.getDefault()).endsWith("m3u8")
                ) {
                    contentType = C.CONTENT_TYPE_HLS
                }
                // DASH, SmoothStreaming and HLS select their factories; any other type falls
                // back to loading the plain item through setMediaItems.
                val factory: MediaSource.Factory? = when (contentType) {
                    C.CONTENT_TYPE_DASH -> {
                        DashMediaSource.Factory(dataSourceFactory)
                    }
                    C.CONTENT_TYPE_SS -> {
                        SsMediaSource.Factory(dataSourceFactory)
                    }
                    C.CONTENT_TYPE_HLS -> {
                        val extractorFactory = DefaultHlsExtractorFactory()
                        HlsMediaSource.Factory(dataSourceFactory).apply {
                            // Lets the HLS source prepare from the playlist alone when it declares
                            // enough format information, instead of loading media segments first.
                            setAllowChunklessPreparation(true)
                            setExtractorFactory(extractorFactory)
                        }
                    }

                    else -> { null }
                }

                if (factory != null) {
                    // The argument is the minimum retry count for a failing load before the error
                    // is reported; the plain-item path keeps the player's default policy.
                    factory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(2))
                    val source = factory.createMediaSource(mediaItem)
                    setMediaSource(source)
                } else {
                    setMediaItems(ImmutableList.of(mediaItem))
                }
                prepare()
                // This runs only for an item with a URI, after prepare() has been called.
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

    // Playback states: idle, buffering, ready, ended
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> playerState.value = PlayerState.Idle
            // Buffering carries the current position and Ready the duration, with 0 if the player
            // is null; other state values are ignored.
            Player.STATE_BUFFERING -> playerState.value = PlayerState.Buffering(exoPlayer?.currentPosition ?: 0L)
            // When the player does not yet know the length, duration is C.TIME_UNSET, so Ready can
            // carry that value and not 0.
            Player.STATE_READY -> playerState.value = PlayerState.Ready(exoPlayer?.duration ?: 0L)
            Player.STATE_ENDED -> playerState.value = PlayerState.Ended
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
        // The tracks argument is not read, so even an event with no tracks sets the flag.
        tracksAvailable.value = true
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
}
