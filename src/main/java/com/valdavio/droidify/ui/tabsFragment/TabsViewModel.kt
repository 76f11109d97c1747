/*
 * A ViewModel carrying only the settings repository and saved state handle it is constructed with.
 */
package com.valdavio.droidify.ui.tabsFragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valdavio.droidify.datastore.SettingsRepository

class TabsViewModel(val settingsRepository: SettingsRepository, val savedStateHandle: SavedStateHandle) : ViewModel()
