// Timber-style guarded debug log: b() counts the planted trees, a() logs (the message is lost)
package cc

import android.util.Log

object a_2 {
    fun b() = if (Log.isLoggable("MediaSession", Log.DEBUG)) 1 else 0
    fun a() { Log.d("MediaSession", "media session callback") }
}
