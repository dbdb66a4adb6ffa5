// media3 MediaSession.ConnectionResult: its private constructor (accepted) and default command sets
package a4

import androidx.media3.common.Player
import androidx.media3.session.MediaSession.ConnectionResult
import androidx.media3.session.SessionCommands

class v0_2(sessionCommands: SessionCommands, playerCommands: Player.Commands, customLayout: Any?) {
    val result: ConnectionResult = ConnectionResult.accept(sessionCommands, playerCommands)

    companion object {
        val d: SessionCommands = ConnectionResult.DEFAULT_SESSION_COMMANDS
        val e: Player.Commands = ConnectionResult.DEFAULT_PLAYER_COMMANDS
    }
}
