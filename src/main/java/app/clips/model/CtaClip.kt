/*
 * Gson-mapped call-to-action button of a clip: a label, an image type string and a nested
 * ClipAction, all nullable.
 */
package app.clips.model

import com.google.gson.annotations.SerializedName

data class CtaClip(
    @SerializedName("label")
	val label: String? = null,

    @SerializedName("image_type")
	val imageType: String? = null,

    @SerializedName("action")
	val action: ClipAction? = null,
)
