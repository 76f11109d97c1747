/*
 * Moves settings from the old typed store into the preferences store, as a data store migration.
 */
package com.valdavio.droidify.datastore.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.valdavio.droidify.datastore.PreferenceSettingsRepository.Companion.setSettings
import com.valdavio.droidify.datastore.Settings

import kotlinx.coroutines.flow.first

/**
 * Copies the old settings store into the preferences store once, while the latter is empty.
 */
class ProtoToPreferenceMigration(private val oldDataStore: DataStore<Settings>) : DataMigration<Preferences> {
	/**
	 * Once any key exists, even one written later by setInstallerType, this returns false, so the
	 * copy never repeats.
	 */
	override suspend fun shouldMigrate(currentData: Preferences): Boolean = currentData.asMap().isEmpty()

	override suspend fun migrate(currentData: Preferences): Preferences {
		val settings = oldDataStore.data.first()
		// Reads the old store's current Settings and writes all four keys over a copy of
		// currentData. That copy becomes the new preferences.
		return currentData.toMutablePreferences().apply { setSettings(settings) }.toPreferences()
	}

	/**
	 * Nothing is deleted: the old store stays as it was after the copy.
	 */
	override suspend fun cleanUp() {}
}
