/*
 * Proxy settings, defaulting to a direct connection with host localhost and port 9050.
 */
package com.valdavio.droidify.datastore.model

import kotlinx.serialization.Serializable

@Serializable
data class ProxyPreference(
	val type: ProxyType = ProxyType.DIRECT,
	val host: String = "localhost",
	val port: Int = 9050,
)
