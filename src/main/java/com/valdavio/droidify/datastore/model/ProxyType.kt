/*
 * Proxy kinds, stored in preferences by constant name.
 */
package com.valdavio.droidify.datastore.model

enum class ProxyType { DIRECT, HTTP, SOCKS }
