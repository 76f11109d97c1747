package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.Serializable

/** A permission a version asks for, up to [maxSdkVersion] when set. */
@Serializable
data class PermissionV2(val name: String, val maxSdkVersion: Int? = null)
