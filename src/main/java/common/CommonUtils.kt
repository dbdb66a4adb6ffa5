package common

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import session.StartPositionMapper

object CommonUtils {
    /** The items of [future], once done, with the mapper's start index and position. */
    @Suppress("UNCHECKED_CAST")
    fun transform(future: ListenableFuture<*>, mapper: StartPositionMapper): SettableFuture<*> {
        val result = SettableFuture.create<Any>()
        result.setFuture(Futures.transform(future as ListenableFuture<List<MediaItem>>, mapper, MoreExecutors.directExecutor()))
        return result
    }

    /** An xs:dateTime as epoch milliseconds; a missing value is malformed too (ParserException). */
    fun parseValue(value: String?): Any = Util.parseXsDateTime(value ?: "")
}
