/*
 * Maps media3 session types onto shorter local names and adds two helpers: a ConnectResult
 * factory, and a mapper that attaches a start index and position to an item list.
 */
package session

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import com.google.common.base.Function

typealias Session = MediaSession
typealias ConnectedController = MediaSession.ControllerInfo
typealias MediaPlayer = androidx.media3.session.MediaController
typealias CustomCommand = androidx.media3.session.SessionCommand
typealias CommandResult = androidx.media3.session.SessionResult
typealias ConnectResult = MediaSession.ConnectionResult

/** An accepted connection with these commands (media3's accept takes no custom layout). */
fun ConnectResult(sessionCommands: SessionCommands, playerCommands: Player.Commands, customLayout: Nothing?): ConnectResult =
    MediaSession.ConnectionResult.accept(sessionCommands, playerCommands)

/**
 * As a Guava Function, it can turn a future list of items into MediaItemsWithStartPosition holding
 * the fixed index and position.
 */
class StartPositionMapper(val startIndex: Int, val startPositionMs: Long) : Function<List<MediaItem>, MediaSession.MediaItemsWithStartPosition> {
    override fun apply(items: List<MediaItem>) = MediaSession.MediaItemsWithStartPosition(items, startIndex, startPositionMs)
}
