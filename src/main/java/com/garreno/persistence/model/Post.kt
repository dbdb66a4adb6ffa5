package com.garreno.persistence.model

import java.io.Serializable

/** A community post; a live post carries its player url in action. */
data class Post(
    val id: Int? = null,
    val desc: String? = null,
    val thumb: String? = null,
    val action: PostAction? = null,
    val call_to_action_title: String? = null,
    val call_to_action_link: String? = null,
    val has_view: Boolean? = null,
) : Serializable

/** What opening a post does: type FILE, EXTERNAL_URL, PAYWALL or EMAIL_CONFIRMATION. */
data class PostAction(val can_access: Boolean? = null, val type: String? = null, val url: String? = null) : Serializable
