/*
 * Finds the video player's control buttons once, inside a FrameLayout root, and exposes them as
 * fields.
 */
package com.garreno.app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.garreno.app.R

/** View binding for layout/exo_player_controls.xml. */
class ExoPlayerControlsBinding(val root: FrameLayout) {
    val previousChapterButton: ImageButton = root.findViewById(R.id.previousChapterButton)
    val rewindButton: ImageButton = root.findViewById(R.id.rewindButton)
    val playPauseButton: ImageButton = root.findViewById(R.id.playPauseButton)
    val forwardButton: ImageButton = root.findViewById(R.id.forwardButton)
    val nextChapterButton: ImageButton = root.findViewById(R.id.nextChapterButton)
    val speedButton: ImageButton = root.findViewById(R.id.speedButton)
    val tracksButton: ImageButton = root.findViewById(R.id.tracksButton)
    val nextEpisodeButton: ImageButton = root.findViewById(R.id.nextEpisodeButton)

    companion object {
        // The cast throws ClassCastException unless the view is a FrameLayout. An id missing from
        // the layout makes construction fail when the non-null field is assigned.
        fun bind(view: View) = ExoPlayerControlsBinding(view as FrameLayout)
    }
}
