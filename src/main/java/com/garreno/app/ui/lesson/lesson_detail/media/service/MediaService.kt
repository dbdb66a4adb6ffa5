/*
 * A media session service that owns one ExoPlayer for lesson playback. onCreate builds the player
 * over a default data source and wires it to a MediaServiceHandler that also listens to the
 * player. It then publishes that handler in Koin for the lesson screen and wraps the player in a
 * session. scheduledStopSelf stops the service thirty seconds later unless the player is set to
 * play by then. onDestroy stops the handler's progress job and releases the player and the session
 * before it cancels the scope.
 */
package com.garreno.app.ui.lesson.lesson_detail.media.service

import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import storage.MediaItemStorage

/** Plays the lesson media: the ExoPlayer, its MediaServiceHandler and the session controllers connect to. */
class MediaService : MediaSessionService() {
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The jobs run on the main
     * thread, where the player is used.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var mediaItemStorage: MediaItemStorage
    lateinit var mediaServiceHandler: MediaServiceHandler
    private var mediaSession: MediaSession? = null
    private var stopJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        // The player and the handler share this one data source factory.
        val dataSourceFactory = DefaultDataSource.Factory(this)
        val player = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
        mediaItemStorage = MediaItemStorage(this)
        mediaServiceHandler = MediaServiceHandler(dataSourceFactory, mediaItemStorage).also {
            it.exoPlayer = player
            player.addListener(it)
        }
        // Declared after the handler is wired to the player, so the lesson screen only ever gets a
        // ready handler.
        getKoin().declare(mediaServiceHandler) // for the lesson screen
        mediaSession = MediaSession.Builder(this, player).setCallback(MediaSessionCallback(this)).build()
    }

    /**
     * Every controller gets the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    /** Stops the service a while after a controller left, unless the player is set to play by then. */
    fun scheduledStopSelf() {
        // Cancelling the earlier timer means that only the latest call counts, and each call
        // restarts the full wait.
        stopJob?.cancel()
        stopJob = scope.launch {
            delay(STOP_DELAY_MS)
            // The check against true also stops the service when there is no session or player.
            if (mediaSession?.player?.playWhenReady != true) stopSelf()
        }
    }

    override fun onDestroy() {
        mediaServiceHandler.stopProgressJob()
        // The player is released before the session that wraps it.
        mediaSession?.run {
            player.release()
            release()
        }
        // Cancelled last, which also cancels any pending stop timer.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * 30,000 ms, or 30 seconds.
         */
        const val STOP_DELAY_MS = 30_000L
    }
}

/** For the system's playback resumption: the item last prepared, from its default position. */
suspend fun playbackResumption(service: MediaService) = MediaSession.MediaItemsWithStartPosition(
    listOfNotNull(service.mediaItemStorage.store.get("current_media_item")), 0, C.TIME_UNSET
)
