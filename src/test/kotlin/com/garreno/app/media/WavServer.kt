package com.garreno.app.media

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Serves /media.wav (30 s of silence, 8 kHz mono 8-bit) from 127.0.0.1; other paths answer 404. */
class WavServer {
    private val n = 8000 * 30
    private val wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + n)
        .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1)
        .putShort(8).put("data".toByteArray()).putInt(n).array().also { it.fill(0x80.toByte(), 44) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { x ->
            val body = wav.takeIf { x.requestURI.path == "/media.wav" }
            x.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { x.responseBody.write(it) }
            x.close()
        }
        start()
    }
    fun url(path: String = "media.wav") = "http://127.0.0.1:${server.address.port}/$path"
    fun close() = server.stop(0)
}

/** Advances Robolectric's clock in 10 ms steps (the player works on real threads). */
fun idleFor(ms: Long) = repeat((ms / 10).toInt()) { step() }

fun idleUntil(done: () -> Boolean) {
    repeat(500) { if (done()) return else step() }
    throw AssertionError("timed out")
}

private fun step() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    Thread.sleep(2)
}
