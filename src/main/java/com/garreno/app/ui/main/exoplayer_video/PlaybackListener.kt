/*
 * Handles the video controls that need a choice or the host. nextEpisode posts an empty fragment
 * result under NEXT_EPISODE. The speed and track pickers show a list dialog, and the index the
 * user picks selects the matching entry.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.ui.DefaultTrackNameProvider

/** Answers the video controls that need the host or a choice: next episode, speeds, tracks. */
class PlaybackListener(private val fragment: ExoPlayerVideoFragment) {
    /** Asks the host screen for the next episode. */
    fun nextEpisode() = fragment.setFragmentResult(NEXT_EPISODE, Bundle.EMPTY)

    /**
     * For example, [1.0, 1.5] is shown as "1.0x" and "1.5x", and picking index 1 sets the speed to
     * 1.5.
     */
    fun showSpeeds(speeds: ArrayList<Float>) = choose(speeds.map { "${it}x" }) { fragment.player?.setPlaybackSpeed(speeds[it]) }

    fun showTracks(tracks: ArrayList<TrackSelectionOverride>) {
        val names = DefaultTrackNameProvider(fragment.resources)
        // Each track is named after the format at the first index its override selects.
        choose(tracks.map { names.getTrackName(it.mediaTrackGroup.getFormat(it.trackIndices[0])) }) { i ->
            fragment.player?.run { trackSelectionParameters = trackSelectionParameters.buildUpon().setOverrideForType(tracks[i]).build() }
        }
    }

    /**
     * A row's index is its position in items, so items must stay in the same order as the list
     * that onChoice reads.
     */
    private fun choose(items: List<String>, onChoice: (Int) -> Unit) {
        AlertDialog.Builder(fragment.requireContext()).setItems(items.toTypedArray()) { _, i -> onChoice(i) }.show()
    }

    companion object {
        const val NEXT_EPISODE = "next_episode"
    }
}
