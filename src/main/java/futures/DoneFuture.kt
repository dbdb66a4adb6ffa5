/*
 * Futures that are already complete when returned, built with Guava's Futures.immediateFuture.
 */
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object DoneFuture {
    val NULL_RESULT: ListenableFuture<Any?> = Futures.immediateFuture(null)
}

object FutureUtils {
    fun <T> immediateFuture(value: T): ListenableFuture<T> = Futures.immediateFuture(value)
}
