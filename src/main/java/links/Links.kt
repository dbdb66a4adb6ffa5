package links

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens url in the app that handles it (the browser for web links). */
fun openUrl(url: String, activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
