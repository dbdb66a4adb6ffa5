/*
 * Turns a click on a video player control into an action on the fragment, with the action code
 * fixed when the listener is built. The codes cover hiding the controls, seeking 15 seconds
 * forward or back, toggling play and pause, moving to the next episode or between chapters, and
 * opening a speed or track picker. Each branch reaches the fragment's player, controller, listener
 * or binding through nullable references. If one of them is not set yet, that part of the click is
 * skipped.
 */
package player.controls

import android.view.View
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import util.ActivityHelper

/**
 * Each button gets its own instance. Codes 0 to 7 are matched directly, and any other code, such
 * as 8, falls to the next-chapter branch.
 */
class PlayerControlClickListener(val fragment: ExoPlayerVideoFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.hideControls()
                fragment.playbackController?.setVisibility()
            }
            1 -> {
                val position = fragment.player?.getCurrentPosition()
                val duration = fragment.player?.getDuration()
                // The seek only happens when both the position and the duration are known.
                // Example: position 50_000 and duration 60_000 give 65_000, which is clamped to
                // 60_000.
                if (position != null && duration != null) {
                    val newPosition = (position + 15_000L).coerceAtMost(duration)
                    fragment.player?.seekTo(newPosition)
                }
            }
            2 -> {
                val position = fragment.player?.getCurrentPosition()
                if (position != null) {
                    // Example: position 9_000 gives -6_000, which is clamped to 0, so the seek
                    // never goes before the start.
                    val newPosition = (position - 15_000L).coerceAtLeast(0L)
                    fragment.player?.seekTo(newPosition)
                }
            }
            3 -> {
                // The toggle reads the fragment's own flag, not the player. Each branch changes
                // the icon, the flag and the controller together so that they stay in step.
                val isPlaying = fragment.isPlaying
                // The numbers are drawable resource ids for the play/pause button
                if (isPlaying) {
                    fragment.controlsBinding?.playPauseButton?.setImageResource(2131230982)
                    fragment.isPlaying = false
                    fragment.playbackController?.onPause()
                } else {
                    fragment.controlsBinding?.playPauseButton?.setImageResource(2131230962)
                    fragment.isPlaying = true
                    fragment.playbackController?.onPlay()
                }
            }
            4 -> {
                fragment.playbackListener?.nextEpisode()
            }
            5 -> {
                fragment.playbackController?.previousChapter()
            }
            6 -> {
                // The picker shows the speeds in this order.
                val speeds = ArrayList<Float>().apply {
                    add(0.8f)
                    add(1.0f)
                    add(1.25f)
                    add(1.5f)
                    add(2.0f)
                }
                // Both picker branches run this on the fragment's activity before the listener
                // shows its list.
                ActivityHelper.prepareWindow(fragment.requireActivity())
                fragment.playbackListener?.showSpeeds(speeds)
            }
            7 -> {
                // The track list is rebuilt on every click, so it reflects the tracks available at
                // that moment.
                val settings = fragment.buildTrackList()
                ActivityHelper.prepareWindow(fragment.requireActivity())
                fragment.playbackListener?.showTracks(settings)
            }
            else -> {
                fragment.playbackController?.nextChapter()
            }
        }
    }
}
