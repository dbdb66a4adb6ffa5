/*
 * Tests ExoPlayerVideoFragment's controls by clicking the real buttons of a MainActivity under
 * Robolectric. Each test instance builds its own activity and navigates to the fragment with two
 * URLs from one WavServer, so the player has a second 30 s item for the chapter and skip tests.
 * The fragment's player is made clock-driven and awaited until ready before any test body runs.
 * The server is closed after each test.
 */
package com.garreno.app.media

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.exoplayer_video.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class ExoPlayerVideoFragmentTest {
    /**
     * Initializers run in declaration order for each test instance, so the server exists before
     * the URLs are built and the fragment exists before its player is read.
     */
    private val server = WavServer()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fragment = activity.findNavController(R.id.nav_host_fragment).run {
        navigate(R.id.exoPlayerVideoFragment, bundleOf("urls" to arrayListOf(server.url(), server.url())))
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host is the activity's first fragment and the destination is its first child.
        activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as ExoPlayerVideoFragment
    }
    private val player = fragment.player!!.clockDriven().apply { idleUntil { playbackState == Player.STATE_READY } }

    @After fun tearDown() = server.close()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test fun playPauseSwapsIconFlagAndPlayer() {
        // Playback starts by itself once ready, so the first click pauses and the second plays.
        assertTrue(player.isPlaying)
        for (playing in listOf(false, true)) {
            click(R.id.playPauseButton)
            val icon = shadowOf(activity.findViewById<ImageView>(R.id.playPauseButton).drawable).createdFromResId
            // Icon resource, fragment flag and playWhenReady are compared in one list; the two ids
            // are the ones expected for the playing and paused states.
            assertEquals(listOf(if (playing) 2131230962 else 2131230982, playing, playing), listOf(icon, fragment.isPlaying, player.playWhenReady))
        }
    }

    @Test fun skipsStayInChapterAndBounds() {
        player.pause()
        // Paused at 20 s in the second item: forward is expected to land on its 30 s end, rewind
        // to step 30 → 15 → 0, and the item index to stay 1 throughout.
        player.seekTo(1, 20_000)
        // The duration is only known once the second item has loaded, so the bounds are checked
        // after that.
        idleUntil { player.duration == 30_000L }
        for ((button, position) in listOf(R.id.forwardButton to 30_000, R.id.rewindButton to 15_000, R.id.rewindButton to 0)) {
            click(button)
            assertEquals(1, player.currentMediaItemIndex)
            assertEquals(position.toDouble(), player.currentPosition.toDouble(), 1.0)
        }
    }

    @Test fun chaptersAndNextEpisode() {
        var asked = false
        // The listener sits on the fragment's parent manager with the activity as lifecycle owner,
        // so the next-episode request reaches it while the activity is started.
        fragment.parentFragmentManager.setFragmentResultListener(PlaybackListener.NEXT_EPISODE, activity) { _, _ -> asked = true }
        click(R.id.nextChapterButton)
        assertEquals(1, player.currentMediaItemIndex)
        click(R.id.previousChapterButton)
        assertEquals(0, player.currentMediaItemIndex)
        click(R.id.nextEpisodeButton)
        assertTrue(asked)
    }

    @Test fun sheetsApplyTheChoice() {
        for ((button, choice) in listOf(R.id.speedButton to 2, R.id.tracksButton to 0)) {
            click(button)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choice, 0)
        }
        // Choice 2 of the speed sheet is expected to set 1.25x, and choosing track 0 to add
        // exactly one override.
        assertEquals(1.25f to 1, player.playbackParameters.speed to player.trackSelectionParameters.overrides.size)
    }

    @Test fun overlayTapHidesControlsVideoTapShowsThem() {
        val bars = WindowInsets.Type.systemBars()
        for ((id, shown) in listOf(R.id.controls to false, R.id.videoSurface to true)) {
            click(id)
            // systemBars is a bit mask; the bars count as shown only when all its bits are in
            // requestedVisibleTypes.
            val barsShown = activity.window.insetsController!!.requestedVisibleTypes and bars == bars
            assertEquals(shown to shown, activity.findViewById<View>(R.id.controls).isVisible to barsShown)
        }
    }

    /**
     * On a 320 dp portrait window, each child of the row holding tracksButton must be fully
     * visible, meaning its visible rect is as wide as the view.
     */
    @Test @Config(qualifiers = "w320dp-h640dp-port") fun everyControlFitsA320dpWindow() {
        for (control in (activity.findViewById<View>(R.id.tracksButton).parent as ViewGroup).children)
            assertTrue(Rect().let { control.getGlobalVisibleRect(it) && it.width() == control.width })
    }
}
