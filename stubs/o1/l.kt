// Stand-in for the obfuscated LayoutCoordinates and its size, packed as IntSize packs it (width in the upper 32 bits).
package o1

import androidx.compose.ui.layout.LayoutCoordinates

typealias l = LayoutCoordinates

fun LayoutCoordinates.n(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
