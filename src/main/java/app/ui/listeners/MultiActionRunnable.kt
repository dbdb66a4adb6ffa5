package app.ui.listeners

import com.garreno.app.ui.stories.preview.StoriesDurationButton

/** End steps of MultiActionClickListener's animations: [action] selects the step for [target]. */
class MultiActionRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // the duration icon's pop shrinks back to its normal size
            0 -> (target as StoriesDurationButton).binding!!.icon.animate().setDuration(150L).scaleX(1f).scaleY(1f).start()
        }
    }
}
