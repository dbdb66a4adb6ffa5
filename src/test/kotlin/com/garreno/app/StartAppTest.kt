/*
 * Prints and renders the started screen for a person to inspect. Its one assertion only checks
 * that a visible view carries the mainTitle id.
 */
package com.garreno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garreno.app.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start: launches MainActivity, prints its visible views and saves the window as target/start.png. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted main-looper work so views added after setup are in place before the walk.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val lines = ArrayList<String>()
        fun walk(v: View, depth: Int) {
            // isShown is false under any hidden ancestor, so a hidden view's whole subtree is
            // skipped.
            if (!v.isShown) return
            // getResourceEntryName throws for ids without a resource entry; runCatching turns that
            // into a line with no #id.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
            // Two spaces per depth, then class name, optional #id and, for TextViews, the quoted
            // text.
            lines += "  ".repeat(depth) + "${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        println(lines.joinToString("\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // It searches the printed lines, so mainTitle only counts if that view was shown.
        assertTrue(lines.any { it.contains("#mainTitle") })
    }
}
