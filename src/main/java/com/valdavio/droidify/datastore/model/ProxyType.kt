package com.valdavio.droidify.datastore.model

/** Ordinals 0, 1 and 2 are what the HTTP client reads. */
enum class ProxyType { DIRECT, HTTP, SOCKS }
