// Timber-style guarded debug log: b() is 1 while debug logging is on, a() logs (the message is lost)
package cc

import android.util.Log

object a_2 {
    fun b() = if (Log.isLoggable("MediaSession", Log.DEBUG)) 1 else 0
    fun a() { Log.d("MediaSession", "media session callback") }
}
