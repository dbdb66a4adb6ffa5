// media3 MediaSession.Callback's default onAddMediaItems: items resolve when each has a URI
package Y0

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object x_2 {
    @Suppress("UNCHECKED_CAST")
    fun n(mediaItems: List<*>): ListenableFuture<List<MediaItem>> =
        if (mediaItems.any { (it as MediaItem).localConfiguration == null }) Futures.immediateFailedFuture(UnsupportedOperationException())
        else Futures.immediateFuture(mediaItems as List<MediaItem>)
}
