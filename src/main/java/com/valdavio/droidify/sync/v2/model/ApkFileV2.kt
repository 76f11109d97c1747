package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.Serializable

/** The APK file of a version; unlike [FileV2], hash and size are always given. */
@Serializable
data class ApkFileV2(val name: String, val sha256: String, val size: Long)
