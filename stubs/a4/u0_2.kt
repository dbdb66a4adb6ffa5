// media3 MediaSession.Callback: each real callback hands on to its obfuscated name
package a4

import M2.U_2

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Rating
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture

@Suppress("UNCHECKED_CAST")
interface u0_2 : MediaSession.Callback {
    fun d(session: z0_2, controller: x0_2): v0_2
    fun v(session: z0_2, controller: x0_2, customCommand: C1_2, args: Bundle): ListenableFuture<*>
    fun B(session: z0_2, controller: x0_2, mediaItems: List<*>): ListenableFuture<*>
    fun G(mediaSession: z0_2, controller: x0_2): ListenableFuture<*>
    fun p(session: z0_2, controller: x0_2)
    fun f(mediaSession: z0_2, controller: x0_2, mediaItems: ImmutableList<*>, startIndex: Int, startPositionMs: Long): ListenableFuture<*>
    fun l(session: z0_2, controller: x0_2, rating: U_2): ListenableFuture<*>
    fun x(session: z0_2, controller: x0_2, mediaId: String, rating: U_2): ListenableFuture<*>

    override fun onConnect(s: MediaSession, c: ControllerInfo) = d(s, c).result
    override fun onCustomCommand(s: MediaSession, c: ControllerInfo, command: SessionCommand, args: Bundle) =
        v(s, c, command, args) as ListenableFuture<SessionResult>
    override fun onAddMediaItems(s: MediaSession, c: ControllerInfo, mediaItems: List<MediaItem>) =
        B(s, c, mediaItems) as ListenableFuture<List<MediaItem>>
    override fun onPlaybackResumption(s: MediaSession, c: ControllerInfo) =
        G(s, c) as ListenableFuture<MediaItemsWithStartPosition>
    override fun onDisconnected(s: MediaSession, c: ControllerInfo) = p(s, c)
    override fun onSetMediaItems(s: MediaSession, c: ControllerInfo, mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long) =
        f(s, c, ImmutableList.copyOf(mediaItems), startIndex, startPositionMs) as ListenableFuture<MediaItemsWithStartPosition>
    override fun onSetRating(s: MediaSession, c: ControllerInfo, rating: Rating) =
        l(s, c, rating) as ListenableFuture<SessionResult>
    override fun onSetRating(s: MediaSession, c: ControllerInfo, mediaId: String, rating: Rating) =
        x(s, c, mediaId, rating) as ListenableFuture<SessionResult>
}
