/*
 * Gathers the settings, privacy, export, custom button and string services behind the settings
 * screen. Its one method forwards an installer choice to the settings repository and suspends
 * until that call returns.
 */
package com.valdavio.droidify.compose.settings

import android.content.Context
import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.PrivacyRepository
import com.valdavio.droidify.data.StringHandler
import com.valdavio.droidify.database.RepositoryExporter
import com.valdavio.droidify.datastore.CustomButtonRepository
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.datastore.model.InstallerType

class SettingsViewModel(
	val settingsRepository: SettingsRepository,
	val privacyRepository: PrivacyRepository,
	val repositoryExporter: RepositoryExporter,
	val customButtonRepository: CustomButtonRepository,
	val stringHandler: StringHandler,
) : ViewModel() {
	/** Stores the installer type the user chose in [context]'s settings screen. */
	suspend fun setInstaller(context: Context, installerType: InstallerType) {
		// The write goes through the repository alone. With PreferenceSettingsRepository, ROOT is
		// kept as the string "ROOT" and read back later by valueOf.
		settingsRepository.setInstallerType(installerType)
	}
}
