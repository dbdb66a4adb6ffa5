package graphics

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList

object SharedUtils {
    /** The plugins kept for the life of the process. */
    val retained = CopyOnWriteArrayList<Any?>()

    fun retain(plugin: Any?) {
        retained.add(plugin)
    }

    /** The items as they are when each has a local configuration (media3's default), else a failure. */
    fun immediateItems(items: List<*>): ListenableFuture<*> =
        if (items.any { (it as MediaItem).localConfiguration == null }) Futures.immediateFailedFuture<Any>(UnsupportedOperationException())
        else Futures.immediateFuture(items)
}
