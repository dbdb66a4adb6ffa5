package com.garreno.persistence.model

/** A course module: its title, its lessons and whether its accordion row is open. */
data class Module(val title: String, val lessons: List<Lesson>, var accordion_open: Boolean = false)
