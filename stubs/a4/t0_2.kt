// media3 MediaSession.Callback's lambda that pairs resolved items with their start index and position
package a4

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession.MediaItemsWithStartPosition
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures

class t0_2(private val startIndex: Int, private val startPositionMs: Long) : AsyncFunction<List<MediaItem>, MediaItemsWithStartPosition> {
    override fun apply(items: List<MediaItem>) = Futures.immediateFuture(MediaItemsWithStartPosition(items, startIndex, startPositionMs))
}
