package com.garreno.persistence.model

/** A lesson: its id, title, the note (annotation) the user keeps for it and the URL of its media. */
data class Lesson(val id: Int, val title: String, val annotation: String? = null, val media: String? = null) : java.io.Serializable
