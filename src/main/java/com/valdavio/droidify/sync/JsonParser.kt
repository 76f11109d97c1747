package com.valdavio.droidify.sync

import kotlinx.serialization.json.Json

/** The one JSON parser for index data and stored JSON columns; unknown keys are skipped. */
@JvmField
val JsonParser: Json = Json {
	ignoreUnknownKeys = true
	isLenient = true
}
