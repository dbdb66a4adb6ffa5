/*
 * Holds one clip as Gson reads it from JSON. Each field maps to a snake_case key and may be null.
 * Two computed flags turn the nullable liked and loadingItem values into plain booleans, with null
 * counted as false.
 */
package app.clips.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Clip(

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("video_url")
	val videoUrl: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("primary_button")
	val primaryButton: CtaClip? = null,

	@SerializedName("secondary_button")
	val secondaryButton: CtaClip? = null,

	@SerializedName("liked")
	var liked: Boolean? = null,

	@Expose(deserialize = false, serialize = false)
	val loadingItem: Boolean? = null
) {
	val isLiked: Boolean
		get() = liked == true

	/**
	 * loadingItem has no SerializedName. Its Expose annotation asks Gson to skip it in both
	 * directions, which Gson heeds only when it is built to honor Expose.
	 */
	val isLoadingItem: Boolean
		get() = loadingItem == true
}
