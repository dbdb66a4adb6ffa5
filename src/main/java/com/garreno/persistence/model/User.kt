package com.garreno.persistence.model

/** The app's user. */
data class User(val id: Int? = null, val name: String? = null, val email: String? = null, val password: String? = null)
