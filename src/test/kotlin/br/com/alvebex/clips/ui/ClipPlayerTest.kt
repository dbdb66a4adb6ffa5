package br.com.alvebex.clips.ui

import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.*
import androidx.compose.ui.geometry.Offset
import androidx.core.view.children
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.clips.model.Clip
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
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

    private fun idleUntil(done: () -> Boolean) {
        var n = 0
        while (!done()) { assertTrue(++n < 500); Thread.sleep(5); idle() }
    }

    private fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 3f, 4f, 0))
    }

    private fun player(v: View): ExoPlayer? =
        (v as? PlayerView)?.player as ExoPlayer? ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { player(it) }

    @Test
    fun playsReportsSeeksFollowsLifecycleAndReleases() {
        val pcm = 32000 // 2 s of 8 kHz 16-bit mono silence
        val wav = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm).array()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, wav.size.toLong()); it.responseBody.use { o -> o.write(wav) } }
        server.start()
        ShadowChoreographer.setPaused(true) // frames (the progress loop's awaitFrame) come only as the clock moves
        var url by mutableStateOf("http://127.0.0.1:${server.address.port}/clip.wav")
        var play by mutableStateOf(true)
        var seek by mutableStateOf<Long?>(null)
        var shown by mutableStateOf(true)
        var duration = 0L
        var position = 0L
        var tap: Boolean? = null
        var doubleTap: Offset? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            if (shown) ClipPlayer(Clip(videoUrl = url), play, { position = it }, { duration = it }, { tap = it }, { doubleTap = it }, seek)
        }
        val root = activity.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        idleUntil { position > 0 }
        assertEquals(2000L, duration)
        val player = player(root)!!
        tap(root)
        idleUntil { tap != null }
        assertEquals(true, tap)
        tap(root)
        idle(50)
        tap(root)
        idleUntil { doubleTap != null }
        assertEquals(Offset(3f, 4f), doubleTap)

        fun pauseResume() {
            activity.pause()
            idle(50)
            assertFalse(player.isPlaying)
            activity.resume()
            idle(50)
        }
        pauseResume()
        assertTrue(player.isPlaying)
        play = false
        idleUntil { !player.playWhenReady }
        pauseResume() // not playing at ON_PAUSE: ON_RESUME leaves it paused
        assertFalse(player.playWhenReady)
        seek = 1500
        idleUntil { player.currentPosition == 1500L }

        url += "?next" // another clip: the old player goes, the view and taps follow the new one
        play = true
        idleUntil { player.isReleased }
        val next = player(root)!!
        idleUntil { next.isPlaying }
        tap = null
        tap(root)
        idleUntil { tap != null }
        assertEquals(true, tap)
        shown = false
        idleUntil { next.isReleased }
        server.stop(0)
    }
}
