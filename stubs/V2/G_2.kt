// media3 ExoPlayer (its implementation class), with its obfuscated members
package V2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

typealias G_2 = ExoPlayer

fun G_2.c() = playbackState
fun G_2.n0() = currentMediaItemIndex
fun G_2.U0(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) = seekTo(mediaItemIndex, positionMs)
fun G_2.W(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
fun G_2.b() = prepare()
fun G_2.K0() = currentPosition
fun G_2.v0() = duration
fun G_2.s() = clearMediaItems()
// the application-thread check, which setMediaSources makes itself
fun G_2.z1() {}
fun G_2.q1(sources: List<MediaSource>, startIndex: Int, startPositionMs: Long, resetPosition: Boolean) =
    if (resetPosition) setMediaSources(sources, true) else setMediaSources(sources, startIndex, startPositionMs)
fun G_2.u0(items: List<MediaItem>) = setMediaItems(items)
