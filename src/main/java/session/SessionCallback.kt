/*
 * Declares two callback contracts over local typealiases. SessionCallback receives connection,
 * item, rating, custom-command and resume requests from a given controller, and ControllerCallback
 * receives custom commands and items on the controller side. The item methods take untyped lists,
 * and every method except onConnect and onDisconnected returns ListenableFuture<*>, so each
 * implementer chooses the result types.
 */
package session

import android.os.Bundle
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import playback.RatingValue

/** The calls a media session makes on its owner (media3's MediaSession.Callback, under these names). */
interface SessionCallback {
    fun onConnect(session: Session, controller: ConnectedController): ConnectResult
    fun onDisconnected(session: Session, controller: ConnectedController)
    fun addItems(session: Session, controller: ConnectedController, items: List<*>): ListenableFuture<*>
    /**
     * startIndex and startPositionMs say where playback begins in the new list;
     * StartPositionMapper carries the same pair.
     */
    fun setItems(session: Session, controller: ConnectedController, items: ImmutableList<*>, startIndex: Int, startPositionMs: Long): ListenableFuture<*>
    fun setRating(session: Session, controller: ConnectedController, rating: RatingValue): ListenableFuture<*>
    /**
     * The overload with mediaId rates the item with that id rather than the current one.
     */
    fun setRating(session: Session, controller: ConnectedController, mediaId: String, rating: RatingValue): ListenableFuture<*>
    fun onCustomCommand(session: Session, controller: ConnectedController, command: CustomCommand, args: Bundle): ListenableFuture<*>
    fun resumePlayback(session: Session, controller: ConnectedController): ListenableFuture<*>
}

/** The calls a session makes on a controller (media3's MediaController.Listener, under these names). */
interface ControllerCallback {
    fun onCustomCommand(player: MediaPlayer, command: CustomCommand, args: Bundle): ListenableFuture<*>
    fun applyItems(player: MediaPlayer, items: List<*>): ListenableFuture<*>
}
