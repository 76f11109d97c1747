package com.valdavio.droidify.data.model

/** A repository row: its id and name. */
data class Repo(val id: Long, val name: String)
