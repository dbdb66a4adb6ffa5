package com.garreno.persistence.model

/** The user fields the app sends; a password change sends only [password]. */
data class User(val password: String? = null)
