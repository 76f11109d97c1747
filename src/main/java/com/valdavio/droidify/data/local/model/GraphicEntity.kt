package com.valdavio.droidify.data.local.model

/** A row of the `graphic` table. */
data class GraphicEntity(val type: Int, val appId: Int, val url: String, val locale: String)
