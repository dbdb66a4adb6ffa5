// media3 DefaultLoadErrorHandlingPolicy (merged class: the last argument is its class id)
package ab

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

fun n_2(minimumLoadableRetryCount: Int, classId: Int) = DefaultLoadErrorHandlingPolicy(minimumLoadableRetryCount)
