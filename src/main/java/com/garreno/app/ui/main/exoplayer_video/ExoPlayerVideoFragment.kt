/*
 * Plays the URLs in its arguments as a playlist in one ExoPlayer, which is created with the view
 * and released with it. A tap on the video surface shows the controls and lets PlaybackController
 * sync the system bars. Each control, including the controls root, gets a
 * PlayerControlClickListener whose code is its position in the list. PlaybackController and
 * PlaybackListener reach back into this fragment's player and binding fields, so those fields are
 * cleared in onDestroyView.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import com.garreno.app.R
import com.garreno.app.databinding.ExoPlayerControlsBinding
import player.controls.PlayerControlClickListener

/** Plays the videos in its "urls" argument, one chapter each, under its own controls. */
class ExoPlayerVideoFragment : Fragment(R.layout.fragment_exo_player_video) {
    var player: ExoPlayer? = null
    /**
     * The initial playWhenReady value, so playback starts as soon as the player is ready.
     */
    var isPlaying = true
    var controlsBinding: ExoPlayerControlsBinding? = null
    var playbackController: PlaybackController? = null
    var playbackListener: PlaybackListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player = ExoPlayer.Builder(requireContext()).build().apply {
            setVideoSurfaceView(view.findViewById(R.id.videoSurface))
            // The !! throws if the "urls" argument is missing. Each URL becomes one media item, or
            // chapter.
            setMediaItems(requireArguments().getStringArrayList("urls")!!.map(MediaItem::fromUri))
            playWhenReady = this@ExoPlayerVideoFragment.isPlaying
            // Called after the items are set, so loading starts with the whole playlist.
            prepare()
        }
        playbackController = PlaybackController(this)
        playbackListener = PlaybackListener(this)
        view.findViewById<View>(R.id.videoSurface).setOnClickListener {
            // The controls are made visible first, so setVisibility sees them and shows the system
            // bars.
            controlsBinding?.root?.visibility = View.VISIBLE
            playbackController?.setVisibility()
        }
        // The codes by position are: root 0, forward 1, rewind 2, play/pause 3, next episode 4,
        // previous chapter 5, speed 6, tracks 7 and next chapter 8. Reordering the list changes
        // what each control does.
        controlsBinding = ExoPlayerControlsBinding.bind(view.findViewById(R.id.controls)).apply {
            // the position is the listener's action code
            listOf(root, forwardButton, rewindButton, playPauseButton, nextEpisodeButton, previousChapterButton,
                speedButton, tracksButton, nextChapterButton).forEachIndexed { code, control ->
                control.setOnClickListener(PlayerControlClickListener(this@ExoPlayerVideoFragment, code))
            }
        }
    }

    /**
     * Only hides the controls. The system bars change only when PlaybackController.setVisibility
     * runs.
     */
    fun hideControls() {
        controlsBinding?.root?.visibility = View.GONE
    }

    /** Every supported track of the current media, as the override that selects it. */
    fun buildTrackList() = ArrayList(player?.currentTracks?.groups.orEmpty().filter { it.isSupported }
        .flatMap { group -> (0 until group.length).map { TrackSelectionOverride(group.mediaTrackGroup, it) } })

    override fun onDestroyView() {
        // Released before the reference is cleared, so the helpers find no player once the view is
        // gone.
        player?.release()
        player = null
        controlsBinding = null
        super.onDestroyView()
    }
}
