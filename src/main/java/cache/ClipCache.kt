package cache

import androidx.media3.datasource.cache.SimpleCache

/** The one media cache the clip players share (SimpleCache allows one instance per folder). */
object ClipCache {
    @Volatile
    var instance: SimpleCache? = null
}
