/*
 * Wraps the settings repository and holds no other state.
 */
package com.valdavio.droidify.data

import com.valdavio.droidify.datastore.SettingsRepository

class PrivacyRepository(val settingsRepository: SettingsRepository)
