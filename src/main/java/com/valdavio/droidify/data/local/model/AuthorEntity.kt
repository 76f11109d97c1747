package com.valdavio.droidify.data.local.model

/** A row of the `author` table. */
data class AuthorEntity(val id: Int, val email: String?, val name: String?, val website: String?)
