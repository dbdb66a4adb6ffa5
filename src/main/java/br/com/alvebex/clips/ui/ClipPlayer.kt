/*
 * Renders a looping video clip in Compose by hosting a PlayerView that wraps an ExoPlayer inside
 * AndroidView. A player is built for each parsed video URI. It picks a DASH, SmoothStreaming, HLS
 * or progressive media source from that URI and reads through a SimpleCache shared in ClipCache.
 * Player listener callbacks feed the caller the duration once playback is ready, and the current
 * position on every frame while playing. Lifecycle events pause playback when the host pauses and
 * resume it only if it was playing; the player is released when the composable leaves composition.
 */
package br.com.alvebex.clips.ui

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import cache.ClipCache
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.clips.model.Clip

/**
 * Plays one clip: playWhenReady is pushed into the player from the AndroidView update, each new
 * non-null seekToMs triggers a seek, and taps are forwarded with the current playing flag or the
 * double-tap offset.
 */
@UnstableApi
@Composable
fun ClipPlayer(
    clip: Clip,
    playWhenReady: Boolean,
    onProgressUpdate: (Long) -> Unit,
    onDurationReceived: (Long) -> Unit,
    onSingleTap: (Boolean) -> Unit,
    onDoubleTap: (Offset) -> Unit,
    seekToMs: Long?,
) {
    val videoUri = Uri.parse(clip.videoUrl)
    val context = LocalContext.current

    // CoroutineScope on the main thread, cancelled when ClipPlayer leaves composition.
    val scope = rememberCoroutineScope { Dispatchers.Main }

    // Keyed on the URI, so a new clip URL builds a fresh player while recompositions with the same
    // URL reuse it; every effect below keyed on player re-runs against the new instance.
    val player = remember(videoUri) {
        val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        // Lets the selector exceed constraints and renderer capabilities rather than select no
        // track, and caps video at 720x1280, so higher renditions are skipped when lower ones
        // exist.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setExceedVideoConstraintsIfNecessary(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setExceedAudioConstraintsIfNecessary(true)
                .setAllowAudioMixedMimeTypeAdaptiveness(true)
                .setExceedRendererCapabilitiesIfNecessary(true)
                .setMaxVideoSize(720, 1280)
                .build()
        )
        // Decoder fallback lets the renderer try another decoder if the preferred one fails to
        // initialise. With min and max buffer both 50000 ms, loading continues until 50 s are
        // buffered, and playback starts or resumes after a stall once 1 s is available.
        ExoPlayer.Builder(context, DefaultRenderersFactory(context).setEnableDecoderFallback(true))
            .setTrackSelector(trackSelector)
            .setUseLazyPreparation(true)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        50000,  // minBufferMs
                        50000,  // maxBufferMs
                        1000,   // bufferForPlaybackMs
                        1000    // bufferForPlaybackAfterRebufferMs
                    )
                    .build()
            )
            .setBandwidthMeter(
                DefaultBandwidthMeter.Builder(context)
                    .setResetOnNetworkTypeChange(true)
                    .build()
            )
            .build()
            .apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                // Loops the single clip, so the position wraps to 0 at the end instead of reaching
                // STATE_ENDED.
                repeatMode = Player.REPEAT_MODE_ONE
                // Pauses when audio output becomes noisy, for example when headphones are
                // unplugged.
                setHandleAudioBecomingNoisy(true)

                // URLs HLS sem extensão reconhecida ainda são tratadas como HLS
                var contentType = Util.inferContentType(videoUri)
                // Example: for ".../playlist?fmt=m3u8" inferContentType returns OTHER, but the
                // lowercased string contains "m3u8", so it is played as HLS instead of
                // progressive.
                if (contentType == C.CONTENT_TYPE_OTHER &&
                    videoUri.toString().lowercase(Locale.getDefault()).contains("m3u8")
                ) {
                    contentType = C.CONTENT_TYPE_HLS
                }

                // Cache de mídia compartilhado, criado uma única vez
                val cache = ClipCache.instance ?: synchronized(ClipCache) {
                    ClipCache.instance ?: SimpleCache(
                        File(context.cacheDir, "clips_media_cache"),
                        NoOpCacheEvictor(),
                        StandaloneDatabaseProvider(context),
                    ).also { ClipCache.instance = it }
                }

                val dataSourceFactory = CacheDataSource.Factory()
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                    .setCache(cache)
                    .setCacheKeyFactory { dataSpec ->
                        dataSpec.uri.buildUpon().clearQuery().build().toString()
                    }
                    .setCacheWriteDataSinkFactory(null)

                // DASH, SS and HLS need manifest-aware sources; anything else, including
                // CONTENT_TYPE_OTHER, falls back to progressive.
                val mediaSourceFactory: MediaSource.Factory = when (contentType) {
                    C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                    C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                    // Chunkless preparation lets HLS prepare from the playlist alone when it
                    // declares enough format data, without first fetching a segment.
                    C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                        .setAllowChunklessPreparation(true)
                        .setExtractorFactory(DefaultHlsExtractorFactory())
                    else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                }
                val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoUri))
                setMediaSource(mediaSource)
                // Loading begins here, before playWhenReady is applied in the AndroidView update.
                prepare()
            }
    }

    // Parent for the per-frame progress loop; cancelling only its children stops the loop but
    // keeps the job usable for the next loop.
    val progressJob = remember(player) { Job() }

    // Propaga a duração quando o player fica pronto
    val onReady = remember(onDurationReceived, player) {
        { onDurationReceived(player.duration) }
    }

    // Reporta o progresso uma vez por frame enquanto o player estiver tocando.
    val handleIsPlayingChanged = remember(scope, progressJob, player, onProgressUpdate) {
        { isPlaying: Boolean ->
            progressJob.cancelChildren()
            // Any earlier loop was cancelled just above, so at most one loop runs, and a change to
            // not playing leaves none.
            if (isPlaying) {
                scope.launch(progressJob) {
                    // isActive turns false once cancelChildren runs or the scope is cancelled;
                    // awaitFrame suspends until the next frame, so progress is reported at most
                    // once per frame.
                    while (isActive) {
                        onProgressUpdate(player.currentPosition)
                        awaitFrame()
                    }
                }
            }
        }
    }

    // Re-registers when the player or either wrapper changes; onDispose removes the old listener
    // first, so stale callbacks cannot fire alongside new ones.
    DisposableEffect(player, onReady, handleIsPlayingChanged) {
    val listener =
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // READY also follows each rebuffer or seek, so onDurationReceived may be called
                // several times.
                if (playbackState == Player.STATE_READY) onReady()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                handleIsPlayingChanged(isPlaying)
            }
        }
    player.addListener(listener)
    onDispose { player.removeListener(listener) }
    }

    // Holds whether playback was running when the host paused, read back on resume.
    val isPlaying = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Pausa ao sair do primeiro plano e retoma se estava tocando
    DisposableEffect(lifecycleOwner, isPlaying.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Read before pause(), since afterwards player.isPlaying is false.
                    isPlaying.value = player.isPlaying
                    player.pause()
                }
                // A clip that was already paused at ON_PAUSE stays paused on resume.
                Lifecycle.Event.ON_RESUME -> if (isPlaying.value) player.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Disposing this effect also stops any running progress loop.
            progressJob.cancelChildren()
        }
    }

    // PlayerView criado uma vez, não recriado em recomposição
    val playerView = remember {
        // Built once for the composable's lifetime, not keyed on the player; the effect below
        // rebinds it when the player instance changes.
        PlayerView(context).apply {
            this.player = player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM // crops instead of black bars
            // Shows the buffering spinner even while playWhenReady is false.
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }

    DisposableEffect(player) {
        // Points the reused view at the current player and detaches it on dispose, so the view
        // does not keep a player that is being replaced.
        playerView.player = player
        onDispose {
            playerView.player = null
        }
    }

    // Seek to a specific position when requested.
    LaunchedEffect(seekToMs) {
        // Keyed on the value, so asking for the same position twice in a row does not seek again;
        // null does nothing.
        seekToMs?.let { player.seekTo(it) }
    }

    // factory hands back the remembered view instead of building one; update is reapplied as the
    // AndroidView recomposes, keeping playWhenReady in sync with the parameter.
    AndroidView(
        factory = { playerView },
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(player) {
                // A single tap is reported only after the double-tap timeout passes, and it
                // carries the playing state at that moment.
                detectTapGestures(
                    onDoubleTap = { onDoubleTap(it) },
                    onTap = { onSingleTap(player.isPlaying) },
                )
            },
        update = { player.playWhenReady = playWhenReady },
    )

    DisposableEffect(player) {
        onDispose {
            // Frees decoders and loading resources when the composable leaves composition or a new
            // URI replaces the player.
            player.release()
        }
    }
}
