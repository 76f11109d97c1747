package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.Serializable

/** A file of a repository index: its name (path), and its hash and size when the index gives them. */
@Serializable
data class FileV2(val name: String, val sha256: String? = null, val size: Long? = null)
