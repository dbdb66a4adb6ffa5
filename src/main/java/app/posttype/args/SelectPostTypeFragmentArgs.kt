/*
 * Rebuilds three navigation arguments from a Bundle: an optional Uri, an optional CommunityTag and
 * a private flag. fromBundle reads each key on its own, so any subset may be present; a missing
 * key gives null for the two objects and false for the flag.
 */
package app.posttype.args

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.CommunityTag
import java.io.Serializable

data class SelectPostTypeFragmentArgs(
    val uri: Uri?,
    val selectedTag: CommunityTag?,
    val isPrivate: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPostTypeFragmentArgs {
            // Set before any read, so Parcelable values such as a CommunityTag are rebuilt with
            // the class loader that knows this app's classes.
            bundle.classLoader = SelectPostTypeFragmentArgs::class.java.classLoader
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // A value of another type under the key throws ClassCastException; a key
                    // stored with null gives null, the same as a missing key.
                    __uri = bundle.get("uri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __uri = null
            }
            val __selectedTag : CommunityTag?
            if (bundle.containsKey("selectedTag")) {
                if (Parcelable::class.java.isAssignableFrom(CommunityTag::class.java) ||
                    Serializable::class.java.isAssignableFrom(CommunityTag::class.java)) {
                    __selectedTag = bundle.get("selectedTag") as CommunityTag?
                } else {
                    throw UnsupportedOperationException(CommunityTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTag = null
            }
            val __isPrivate : Boolean
            if (bundle.containsKey("isPrivate")) {
                // getBoolean also returns false when the stored value is not a Boolean, so only a
                // stored true gives true.
                __isPrivate = bundle.getBoolean("isPrivate")
            } else {
                __isPrivate = false
            }
            return SelectPostTypeFragmentArgs(__uri, __selectedTag, __isPrivate)
        }
    }
}
