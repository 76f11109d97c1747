/*
 * Holds the app repository and the settings the app list works from, and keeps no state of its
 * own.
 */
package com.valdavio.droidify.compose.appList

import androidx.lifecycle.ViewModel

import com.valdavio.droidify.data.AppRepository
import com.valdavio.droidify.datastore.SettingsRepository

class AppListViewModel(val appRepository: AppRepository, val settingsRepository: SettingsRepository) : ViewModel()
