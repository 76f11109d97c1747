package com.valdavio.droidify.data.local.model

/** A row of the `screenshot` table. */
data class ScreenshotEntity(val type: Int, val appId: Int, val path: String, val locale: String)
