/*
 * Blocking JSON calls to the live backend: each public method sends one request through call and
 * parses the body with Gson into these data classes.
 */
package live

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/**
 * Gson leaves fields missing from the JSON null, so every field is nullable.
 */
data class LiveDetail(val id: Int?, val title: String?, val viewers: Int?, val likes: Int?, val link: String?)
data class Comment(val id: Long?, val user: String?, val text: String?)
data class CommentsPage(val hide: Boolean?, val comments: List<Comment>?)

/** The backend's live endpoints, under baseUrl (from the setting "api_base_url"). */
class LiveRepository(private val baseUrl: String) {
    private val gson = Gson()

    fun live(id: Int): LiveDetail = call("GET", "lives/$id")
    fun view(id: Int): LiveDetail = call("POST", "lives/$id/view")
    fun like(id: Int): LiveDetail = call("POST", "lives/$id/like")
    fun comments(id: Int): CommentsPage = call("GET", "lives/$id/comments")
    fun toggleChat(id: Int): CommentsPage = call("POST", "lives/$id/chat")

    /**
     * Runs on the calling thread, so callers must stay off the main thread. Example: baseUrl
     * "base/" and path "lives/3" give "base/lives/3"; trimEnd stops a double slash. Any status but
     * 200 throws IOException, other 2xx codes included.
     */
    private inline fun <reified T> call(method: String, path: String): T {
        val conn = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            if (conn.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${conn.responseCode} for $path")
            return conn.inputStream.reader().use { gson.fromJson(it, T::class.java) }
        } finally {
            conn.disconnect()
        }
    }
}
