package com.valdavio.droidify.data.local.model

import com.valdavio.droidify.sync.v2.model.FileV2

/** A row of the `localized_app_name` table. */
data class LocalizedAppNameEntity(val appId: Int, val locale: String, val name: String)

/** A row of the `localized_app_summary` table. */
data class LocalizedAppSummaryEntity(val appId: Int, val locale: String, val summary: String)

/** A row of the `localized_app_description` table. */
data class LocalizedAppDescriptionEntity(val appId: Int, val locale: String, val description: String)

/** A row of the `localized_app_icon` table; the icon's columns are `icon_name`, `icon_sha256`, `icon_size`. */
data class LocalizedAppIconEntity(val appId: Int, val locale: String, val icon: FileV2)
