/*
 * Holds a context and the settings repository, with no members of its own.
 */
package com.valdavio.droidify.installer

import android.content.Context

import com.valdavio.droidify.datastore.SettingsRepository

class InstallManager(val context: Context, val settingsRepository: SettingsRepository)
