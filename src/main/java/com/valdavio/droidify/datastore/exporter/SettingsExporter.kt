/*
 * An Exporter that carries a context, a coroutine scope, an I/O dispatcher and a Json instance; it
 * declares no members of its own.
 */
package com.valdavio.droidify.datastore.exporter

import android.content.Context

import com.valdavio.droidify.utility.common.Exporter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class SettingsExporter(
	val context: Context,
	val scope: CoroutineScope,
	val ioDispatcher: CoroutineDispatcher,
	val json: Json,
) : Exporter
