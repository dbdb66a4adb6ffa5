/*
 * Answers media session requests on behalf of a MediaService. It accepts every controller with the
 * default commands, refuses custom commands and ratings as not supported, and passes added items
 * through the default handling. onSetMediaItems chains onAddMediaItems and keeps the caller's
 * start index and position. A resumption request is served asynchronously by launching
 * playbackResumption on the service's scope and completing a settable future, and a disconnect
 * asks the service for a scheduled stop.
 */
package com.garreno.app.ui.lesson.lesson_detail.media.service

import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import androidx.media3.common.util.Util
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import kotlinx.coroutines.launch

/**
 * The service is held to reach its scope and scheduledStopSelf, and it is passed to
 * playbackResumption.
 */
class MediaSessionCallback(
    val mediaService: MediaService,
) : MediaSession.Callback {

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // Every controller gets the same result, with the default session and player commands;
        // neither argument is inspected.
        return MediaSession.ConnectionResult.accept(
            MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS,
            MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS
        )
    }

    /**
     * Every custom command is refused the same way, whatever its action or args.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // Result: not supported
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun onAddMediaItems(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        // onSetMediaItems goes through this method, so any item resolution added here also applies
        // there.
        return super.onAddMediaItems(session, controller, mediaItems)
    }

    /**
     * The returned future completes with what playbackResumption sets on settable.
     */
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        if (cc.a_2.b() > 0) {
            cc.a_2.a()
        }

        val settable = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
        // The future is returned before this coroutine runs; callers wait until set receives the
        // resumption result.
        mediaService.scope.launch {
            settable.set(
                playbackResumption(mediaService)
            )
        }
        return settable
    }

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
        // Runs for each disconnecting controller, whichever it is.
        mediaService.scheduledStopSelf()
        if (cc.a_2.b() > 0) {
            cc.a_2.a()
        }
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Items are resolved through onAddMediaItems, then paired with the start index and
        // position so these stay with them.
        return Util.transformFutureAsync(onAddMediaItems(mediaSession, controller, mediaItems)) { items ->
            Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(items, startIndex, startPositionMs))
        }
    }

    override fun onSetRating(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        rating: Rating
    ): ListenableFuture<SessionResult> {
        // Ratings are never applied; not supported is returned as for custom commands.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }

    override fun onSetRating(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaId: String,
        rating: Rating
    ): ListenableFuture<SessionResult> {
        // Same as the overload above; mediaId is not read.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }
}
