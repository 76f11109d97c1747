package com.valdavio.droidify.data.local.model

/** A row of the `installed` table. */
data class InstalledEntity(val packageName: String, val version: String, val versionCode: Long, val signature: String)
