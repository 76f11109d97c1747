package com.valdavio.droidify.data.local.model

/** A row of the `link` table. */
data class LinksEntity(
	val changelog: String?,
	val issueTracker: String?,
	val translation: String?,
	val sourceCode: String?,
	val webSite: String?,
	val appId: Int,
)
