package com.garreno.app.ui.main.exoplayer_video

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

/** Carries out the video controls' requests on the fragment's player and window. */
class PlaybackController(private val fragment: ExoPlayerVideoFragment) {
    /** The system bars follow the controls: hidden while the controls are. */
    fun setVisibility() {
        val window = fragment.requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).run {
            val bars = WindowInsetsCompat.Type.systemBars()
            if (fragment.controlsBinding?.root?.isVisible == true) show(bars) else hide(bars)
        }
    }

    fun onPause() = fragment.player?.pause()

    fun onPlay() = fragment.player?.play()

    fun previousChapter() = fragment.player?.seekToPreviousMediaItem()

    fun nextChapter() = fragment.player?.seekToNextMediaItem()
}
