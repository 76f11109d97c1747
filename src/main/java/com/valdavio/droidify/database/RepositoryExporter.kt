/*
 * Holds a context, a coroutine scope and an I/O dispatcher, and declares no methods.
 */
package com.valdavio.droidify.database

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class RepositoryExporter(val context: Context, val scope: CoroutineScope, val ioDispatcher: CoroutineDispatcher)
