package com.garreno.app.media

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Serves /media.wav (30 s of silence, 8 kHz mono 8-bit) from 127.0.0.1; other names answer 404. */
class WavServer {
    private val n = 8000 * 30
    private val wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + n)
        .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1)
        .putShort(8).put("data".toByteArray()).putInt(n).array().also { it.fill(0x80.toByte(), 44) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/media.wav") { x ->
            x.sendResponseHeaders(200, wav.size.toLong())
            x.responseBody.use { it.write(wav) }
        }
        start()
    }
    fun url(name: String = "media.wav") = "http://127.0.0.1:${server.address.port}/$name"
    fun close() = server.stop(0)
}

/** Advances Robolectric's clock in 10 ms steps (the player works on real threads). */
fun idleFor(ms: Long) = repeat((ms / 10).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(2)
}

fun idleUntil(done: () -> Boolean) {
    repeat(500) { if (done()) return else idleFor(10) }
    throw AssertionError("timed out")
}

/** Robolectric's AudioTrack takes all audio at once; without an audio renderer the position follows its clock. */
fun <P : Player> P.clockDriven() = apply {
    trackSelectionParameters = trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
}
