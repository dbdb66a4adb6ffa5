package live

import android.content.Context
import android.view.OrientationEventListener
import com.garreno.app.ui.main.community.live.LiveFragment

/** While the live screen shows, keeps the activity at the orientation the screen asked for. */
class LiveOrientationListener(private val fragment: LiveFragment, context: Context, rate: Int) :
    OrientationEventListener(context, rate) {
    override fun onOrientationChanged(orientation: Int) {
        val wanted = fragment.requestedScreenOrientation ?: return
        val activity = fragment.activity ?: return
        if (orientation != ORIENTATION_UNKNOWN && activity.requestedOrientation != wanted) activity.requestedOrientation = wanted
    }
}
