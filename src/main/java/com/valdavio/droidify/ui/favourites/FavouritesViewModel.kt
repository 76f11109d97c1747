/*
 * A ViewModel whose only member is the settings repository passed in.
 */
package com.valdavio.droidify.ui.favourites

import androidx.lifecycle.ViewModel

import com.valdavio.droidify.datastore.SettingsRepository

class FavouritesViewModel(val settingsRepository: SettingsRepository) : ViewModel()
