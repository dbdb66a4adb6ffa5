/*
 * Lets a Compose Shape be written against a size packed into one Long. The standard createOutline
 * packs width and height and forwards to the packed overload.
 */
package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import unit.ScreenDensity

typealias ShapeOutline = Outline
typealias RectOutline = Outline.Rectangle

/** A Compose shape whose outline is made from the packed size. */
interface OutlineShape : Shape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: ScreenDensity): ShapeOutline

    /**
     * Example: width 10f has raw bits 0x41200000 in the high 32 bits. The height's bits are masked
     * to the low 32 so a sign bit cannot spill into the width.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        createOutline((size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL), layoutDirection, density)
}
