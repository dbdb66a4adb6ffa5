// media3 MediaSource.Factory, with its obfuscated members
package j3

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

typealias A_2 = MediaSource.Factory

fun A_2.d(policy: LoadErrorHandlingPolicy) = setLoadErrorHandlingPolicy(policy)
fun A_2.e(item: MediaItem) = createMediaSource(item)
