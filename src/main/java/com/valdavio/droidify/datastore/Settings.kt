/*
 * Holds the proxy and installer choice. Its defaults stand in for values missing from stored JSON
 * or preferences.
 */
package com.valdavio.droidify.datastore

import com.valdavio.droidify.datastore.model.InstallerType
import com.valdavio.droidify.datastore.model.ProxyPreference

import kotlinx.serialization.Serializable

@Serializable
data class Settings(
	val proxy: ProxyPreference = ProxyPreference(),
	val installerType: InstallerType = InstallerType.SESSION,
)
