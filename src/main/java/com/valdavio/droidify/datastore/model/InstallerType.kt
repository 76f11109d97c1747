/*
 * Installer choices. Settings store the constant's name and read it back with valueOf.
 */
package com.valdavio.droidify.datastore.model

enum class InstallerType { SESSION, LEGACY, ROOT }
