/*
 * Reads the live screen's optional Post argument from a Bundle.
 */
package live

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Post

/** Arguments of the live screen's destination. */
data class LiveFragmentArgs(val post: Post? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // The class loader is set first so the Serializable Post can be resolved; a missing
            // "post" key gives null.
            bundle.classLoader = LiveFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return LiveFragmentArgs(bundle.getSerializable("post") as Post?)
        }
    }
}
