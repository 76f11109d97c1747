package com.valdavio.droidify.data.local.dao

/** App queries. */
interface AppDao {
	/** One row of the minimal app list. */
	data class AppMinimalRow(
		val appId: Int,
		val packageName: String,
		val name: String,
		val summary: String?,
		val baseAddress: String,
		val iconName: String?,
		val suggestedVersion: String?,
	)
}
