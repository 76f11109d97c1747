package com.valdavio.droidify.data.local.model

/** A row of the `category` table. */
data class CategoryEntity(
	val icon: String?,
	val name: String,
	val description: String?,
	val locale: String,
	val defaultName: String,
)
