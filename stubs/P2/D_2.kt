// media3 Util, the members called here
package P2

import android.net.Uri
import androidx.media3.common.util.Util
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

object D_2 {
    fun I(uri: Uri) = Util.inferContentType(uri)

    @Suppress("UNCHECKED_CAST")
    fun <I : Any, O : Any> c0(input: ListenableFuture<*>, function: AsyncFunction<I, O>): SettableFuture<O> =
        SettableFuture.create<O>().apply { setFuture(Util.transformFutureAsync(input as ListenableFuture<I>, function)) }
}
