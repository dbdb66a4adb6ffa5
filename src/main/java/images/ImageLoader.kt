package images

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL

/** Shows placeholder, then the image at url once it has been downloaded. */
fun ImageView.loadImage(url: String, placeholder: Int = 0) {
    if (placeholder != 0) setImageResource(placeholder)
    Thread {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) post { setImageBitmap(bitmap) }
    }.start()
}
