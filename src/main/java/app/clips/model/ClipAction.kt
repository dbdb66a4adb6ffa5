/*
 * Gson-mapped action for a clip button: an access flag, a type string and a URL, each nullable.
 */
package app.clips.model

import com.google.gson.annotations.SerializedName

data class ClipAction(
    @SerializedName("can_access")
	val canAccess: Boolean? = null,

    @SerializedName("type")
	val type: String? = null,

    @SerializedName("url")
	val url: String? = null
)
