package media

import android.view.View
import app.ui.listeners.MultiActionClickListener

/** The play/pause control of a media session: [button] asks [listener] to play or pause. */
class MediaSessionHolder(button: View, val listener: Listener?) {
    fun interface Listener {
        fun playOrPause()
    }

    init {
        button.setOnClickListener(MultiActionClickListener(this, 5))
    }
}
