package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/** Offsets and sizes come packed as Compose packs them: x or width in the high 32 bits. */
object Rects {
    fun fromOffsetAndSize(offset: Long, size: Long) = Rect(Offset(high(offset), low(offset)), Size(high(size), low(size)))

    private fun high(packed: Long) = Float.fromBits((packed ushr 32).toInt())

    private fun low(packed: Long) = Float.fromBits(packed.toInt())
}
