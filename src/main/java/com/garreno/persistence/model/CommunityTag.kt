package com.garreno.persistence.model

import java.io.Serializable

/** A community tag a post can be filed under. */
data class CommunityTag(val id: Int?, val name: String?) : Serializable
