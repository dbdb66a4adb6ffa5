/*
 * Each state carries at most one datum: Buffering and Progress a position, Ready a duration,
 * Playing a flag, Error the media3 PlaybackException, while Initial, Idle and Ended carry none.
 */
package playback

import androidx.media3.common.PlaybackException

/** The lesson player's state as MediaServiceHandler publishes it. */
sealed class PlayerState {
    object Initial : PlayerState()
    object Idle : PlayerState()
    object Ended : PlayerState()
    data class Buffering(val position: Long) : PlayerState()
    data class Ready(val duration: Long) : PlayerState()
    data class Playing(val isPlaying: Boolean) : PlayerState()
    data class Progress(val position: Long) : PlayerState()
    data class Error(val error: PlaybackException) : PlayerState()
}
