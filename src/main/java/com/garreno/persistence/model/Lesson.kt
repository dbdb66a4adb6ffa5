package com.garreno.persistence.model

/** A lesson: its id, title and the note (annotation) the user keeps for it. */
data class Lesson(val id: Int, val title: String, val annotation: String? = null) : java.io.Serializable
