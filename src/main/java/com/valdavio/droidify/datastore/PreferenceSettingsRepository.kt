/*
 * Reads and writes the app settings through one preferences data store, key by key. getInitial
 * rebuilds a Settings from the current snapshot, setInstallerType changes one key, and the
 * companion's setSettings writes all four keys at once, which the migration from the old store
 * uses. Enums are stored by name and read back with valueOf.
 */
package com.valdavio.droidify.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.valdavio.droidify.datastore.model.InstallerType
import com.valdavio.droidify.datastore.model.ProxyPreference
import com.valdavio.droidify.datastore.model.ProxyType
import com.valdavio.droidify.utility.common.Exporter

import kotlinx.coroutines.flow.first

/**
 * Settings kept in the preferences store; a key that is absent reads as its default.
 */
class PreferenceSettingsRepository(val dataStore: DataStore<Preferences>, val exporter: Exporter) : SettingsRepository {
	override suspend fun getInitial(): Settings {
		// first() takes a single snapshot, so later changes are not reflected in the Settings
		// returned.
		val preferences = dataStore.data.first()
		val default = Settings()
		return Settings(
			proxy = ProxyPreference(
				type = preferences[PROXY_TYPE]?.let(ProxyType::valueOf) ?: default.proxy.type,
				host = preferences[PROXY_HOST] ?: default.proxy.host,
				port = preferences[PROXY_PORT] ?: default.proxy.port,
			),
			installerType = preferences[INSTALLER_TYPE]?.let(InstallerType::valueOf) ?: default.installerType,
		)
	}

	override suspend fun setInstallerType(installerType: InstallerType) {
		// edit applies the change as one write and suspends until it is stored. Other keys stay as
		// they were.
		dataStore.edit { it[INSTALLER_TYPE] = installerType.name }
	}

	companion object {
		val PROXY_TYPE = stringPreferencesKey("key_proxy_type")
		val PROXY_HOST = stringPreferencesKey("key_proxy_host")
		val PROXY_PORT = intPreferencesKey("key_proxy_port")
		val INSTALLER_TYPE = stringPreferencesKey("key_installer_type")

		/**
		 * Writes all four keys, replacing any values already present under them.
		 */
		fun MutablePreferences.setSettings(settings: Settings) {
			this[PROXY_TYPE] = settings.proxy.type.name
			this[PROXY_HOST] = settings.proxy.host
			this[PROXY_PORT] = settings.proxy.port
			this[INSTALLER_TYPE] = settings.installerType.name
		}
	}
}
