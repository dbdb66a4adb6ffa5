// Stand-in for AndroidX's WakefulBroadcastReceiver (completeWakefulIntent).
package E2

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver

object a_2 {
    fun completeWakefulIntent(intent: Intent?): Boolean = WakefulBroadcastReceiver.completeWakefulIntent(intent)
}
