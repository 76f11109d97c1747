/*
 * Holds a preferences data store and a coroutine dispatcher, and nothing else.
 */
package com.valdavio.droidify.data.encryption

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.CoroutineDispatcher

class EncryptionStorage(val dataStore: DataStore<Preferences>, val dispatcher: CoroutineDispatcher)
