// Stand-in for the app's backend (its live endpoints): an HTTP server on 127.0.0.1 with in-memory state.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class LiveBackend {
    class Live(val id: Int) {
        var viewers = 0
        var likes = 0
        var chatHidden = false
        val comments = mutableListOf<Map<String, Any?>>()
    }

    val lives = HashMap<Int, Live>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    fun live(id: Int) = synchronized(lives) { lives.getOrPut(id) { Live(id) } }

    fun start() = apply {
        server.createContext("/lives/") { ex ->
            val parts = ex.requestURI.path.removePrefix("/lives/").split("/")
            val live = parts[0].toIntOrNull()?.let { live(it) }
            val post = ex.requestMethod == "POST"
            // In this stub every live keeps only in-memory counters, so all state is lost when the
            // server stops.
            val body: Any? = if (live == null) null else synchronized(live) {
                when (parts.getOrNull(1)) {
                    null -> if (post) null else detail(live)
                    "view" -> if (post) detail(live.apply { viewers++ }) else null
                    "like" -> if (post) detail(live.apply { likes++ }) else null
                    "comments" -> if (post) null else page(live)
                    "chat" -> if (post) page(live.apply { chatHidden = !chatHidden }) else null
                    else -> null
                }
            }
            val bytes = (body?.let { Gson().toJson(it) } ?: "{}").toByteArray()
            ex.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun detail(l: Live) =
        mapOf("id" to l.id, "title" to "Live ${l.id}", "viewers" to l.viewers, "likes" to l.likes, "link" to "${baseUrl}lives/${l.id}")

    /**
     * Nothing in this stub ever adds to comments, so every chat page lists none.
     */
    private fun page(l: Live) = mapOf("hide" to l.chatHidden, "comments" to l.comments.toList())
}
