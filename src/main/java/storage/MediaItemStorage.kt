/*
 * Writes each item's URI under its key and its media id under the key plus ".id", in the
 * app-private media_items preferences.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.media3.common.MediaItem

/** Keeps media items (URI and media id) across app starts, each under a key. */
class MediaItemStorage(context: Context) {
    val store = Store(context.getSharedPreferences("media_items", Context.MODE_PRIVATE))

    class Store(private val prefs: SharedPreferences) {
        fun put(item: MediaItem, key: String) = prefs.edit()
            .putString(key, item.localConfiguration?.uri?.toString()).putString("$key.id", item.mediaId).apply()

        // A key with no stored URI gives null; a missing id falls back to
        // MediaItem.DEFAULT_MEDIA_ID.
        fun get(key: String): MediaItem? = prefs.getString(key, null)?.let {
            MediaItem.Builder().setUri(it).setMediaId(prefs.getString("$key.id", null) ?: MediaItem.DEFAULT_MEDIA_ID).build()
        }
    }
}
