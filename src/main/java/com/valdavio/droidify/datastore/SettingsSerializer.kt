/*
 * Converts Settings to and from JSON for a data store file, using one shared Json instance.
 */
package com.valdavio.droidify.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

/**
 * Reads and writes the old settings store as JSON. Unreadable data is a CorruptionException.
 */
@OptIn(ExperimentalSerializationApi::class)
object SettingsSerializer : Serializer<Settings> {
	/**
	 * ignoreUnknownKeys lets data with extra fields still decode; fields that are absent take the
	 * Settings defaults.
	 */
	private val json = Json { ignoreUnknownKeys = true }

	/**
	 * Used by the data store when no file exists yet, so a first run reads the defaults.
	 */
	override val defaultValue: Settings = Settings()

	override suspend fun readFrom(input: InputStream): Settings = try {
		json.decodeFromStream(Settings.serializer(), input)
	} catch (e: SerializationException) {
		// Only serialization errors become a CorruptionException, which the data store's
		// corruption handler can act on. I/O errors pass through unchanged.
		throw CorruptionException("Cannot read settings", e)
	}

	override suspend fun writeTo(t: Settings, output: OutputStream) {
		json.encodeToStream(Settings.serializer(), t, output)
	}
}
