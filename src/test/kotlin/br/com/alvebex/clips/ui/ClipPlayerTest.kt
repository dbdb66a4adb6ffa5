/*
 * Drives the ClipPlayer composable end to end under Robolectric. A local HttpServer serves a short
 * silent WAV, and the composable is hosted in a ComponentActivity. The test steers it by assigning
 * the Compose state passed in as arguments and reads back what its callbacks record. The ExoPlayer
 * is dug out of the PlayerView in the view tree and made clock-driven before play is set. Time
 * advances only through idle and idleUntil, and the steps run in a fixed order, each relying on
 * the state the previous one left.
 */
package br.com.alvebex.clips.ui

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.*
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Offset
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.clips.model.Clip
import com.garreno.app.media.clockDriven
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AndroidJUnit4::class)
class ClipPlayerTest {
    private fun idle(ms: Long = 10) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Sleeps so the player's own threads make real progress, then idles the looper; fails once
     * done() has returned false 500 times instead of looping forever.
     */
    private fun idleUntil(done: () -> Boolean) {
        var n = 0
        while (!done()) { assertTrue(++n < 500); Thread.sleep(5); idle() }
    }

    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // Action 0 then 1 (down, up) at (3, 4) with one timestamp form a single tap; these
        // coordinates come back later as the double-tap Offset.
        for (a in 0..1) v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 3f, 4f, 0))
    }

    /**
     * Depth-first, returning the first PlayerView's player in view order; null until that view
     * exists, which is what idleUntil waits on.
     */
    private fun player(v: View): ExoPlayer? =
        (v as? PlayerView)?.player as ExoPlayer? ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { player(it) }

    @Test
    fun plays() {
        // 44 header bytes plus 32000 data bytes that allocate leaves zeroed, so the samples are
        // silence.
        val wav = ByteBuffer.allocate(32044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(32036)
            .put("WAVEfmt ".toByteArray()).putInt(16).putInt(0x10001).putInt(8000).putInt(16000).putInt(0x100002)
            .put("data".toByteArray()).putInt(32000).array() // 2 s of 8 kHz 16-bit mono silence
        // Port 0 lets the OS pick a free port, read back through server.address.port for the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, wav.size.toLong()); it.responseBody.use { o -> o.write(wav) } }
        server.start()
        ShadowChoreographer.setPaused(true)
        val url = "http://127.0.0.1:${server.address.port}/clip.wav"
        var play by mutableStateOf(false)
        var seek by mutableStateOf<Long?>(null)
        var clip by mutableStateOf(Clip(videoUrl = url))
        // Written by ClipPlayer's callbacks; durations counts duration reports so the seek step
        // can check how many arrive.
        var duration = 0L
        var durations = 0
        var position = 0L
        var tap: Boolean? = null
        var doubleTap: Offset? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            ClipPlayer(clip, play, { position = it }, { duration = it; durations++ }, { tap = it }, { doubleTap = it }, seek)
        }
        val root = activity.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        idleUntil { player(root) != null }
        val player = player(root)!!.clockDriven()
        play = true
        idleUntil { position > 0 }
        assertEquals(2000L, duration)
        tap(root)
        idleUntil { tap != null }
        assertEquals(true, tap)
        // Two taps 50 ms apart on the looper clock are expected to be taken as one double tap.
        tap(root)
        idle(50)
        tap(root)
        idleUntil { doubleTap != null }
        assertEquals(Offset(3f, 4f), doubleTap)

        for (playing in listOf(true, false)) { // ON_RESUME plays only a clip that was playing
            // The first round runs while play is still true, the second after the first round set
            // it false.
            activity.pause()
            idle(50)
            assertFalse(player.isPlaying)
            activity.resume()
            idle(50)
            assertEquals(playing, player.isPlaying)
            play = false
            idleUntil { !player.playWhenReady }
        }
        val readies = durations
        seek = 1500
        // The position jumps at once on seek, so readiness is awaited too before the callback
        // count is read.
        idleUntil { player.currentPosition == 1500L && player.playbackState == Player.STATE_READY }
        assertEquals(1, durations - readies) // one listener after the recompositions

        clip = Clip(videoUrl = "$url?next") // the view shows the new clip's player, the old one is released
        // Compared by identity: a different instance means the view has swapped to the new clip's
        // player.
        idleUntil { player(root) !== player }
        assertTrue(player.isReleased)
        val next = player(root)!!
        activity.pause().stop().destroy()
        assertTrue(next.isReleased)
        server.stop(0)
    }
}
