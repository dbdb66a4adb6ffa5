// media3 BasePlayer, with its obfuscated members
package M2

typealias h_2 = androidx.media3.common.BasePlayer

fun h_2.H0() = seekBack()
fun h_2.F0() = seekForward()
fun h_2.k0() = isPlaying
fun h_2.f() = play()
