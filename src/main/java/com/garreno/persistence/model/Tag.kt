package com.garreno.persistence.model

/** A community tag. */
data class Tag(val id: Int, val name: String)
