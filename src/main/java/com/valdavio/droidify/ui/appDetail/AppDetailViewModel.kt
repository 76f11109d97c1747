/*
 * A ViewModel that exposes its install manager, its settings, custom button and privacy
 * repositories and its saved state handle as public vals, with no behavior of its own.
 */
package com.valdavio.droidify.ui.appDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.PrivacyRepository
import com.valdavio.droidify.datastore.CustomButtonRepository
import com.valdavio.droidify.datastore.SettingsRepository
import com.valdavio.droidify.installer.InstallManager

class AppDetailViewModel(
	val installManager: InstallManager,
	val settingsRepository: SettingsRepository,
	val customButtonRepository: CustomButtonRepository,
	val privacyRepository: PrivacyRepository,
	val savedStateHandle: SavedStateHandle,
) : ViewModel()
