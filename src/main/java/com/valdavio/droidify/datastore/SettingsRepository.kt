/*
 * Settings contract: read one initial snapshot, or store an installer choice.
 */
package com.valdavio.droidify.datastore

import com.valdavio.droidify.datastore.model.InstallerType

interface SettingsRepository {
	suspend fun getInitial(): Settings

	suspend fun setInstallerType(installerType: InstallerType)
}
