/*
 * A ViewModel that only exposes the settings repository it is given.
 */
package com.valdavio.droidify.ui.appList

import androidx.lifecycle.ViewModel

import com.valdavio.droidify.datastore.SettingsRepository

class AppListViewModel(val settingsRepository: SettingsRepository) : ViewModel()
