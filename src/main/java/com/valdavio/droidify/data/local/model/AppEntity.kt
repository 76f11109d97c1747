package com.valdavio.droidify.data.local.model

/** A row of the `app` table. */
data class AppEntity(
	val added: Long,
	val lastUpdated: Long,
	val license: String?,
	val preferredSigner: String?,
	val packageName: String,
	val authorId: Int,
	val repoId: Int,
	val id: Int,
)

/** An app row with every related record the app queries fill in. */
data class AppEntityRelations(
	val app: AppEntity,
	val author: AuthorEntity,
	val localizedName: List<LocalizedAppNameEntity?>,
	val localizedSummary: List<LocalizedAppSummaryEntity?>,
	val localizedDescription: List<LocalizedAppDescriptionEntity?>,
	val localizedIcon: List<LocalizedAppIconEntity?>,
	val links: LinksEntity?,
	val categories: List<CategoryEntity?>,
	val donates: List<DonateEntity?>,
	val graphics: List<GraphicEntity?>,
	val screenshots: List<ScreenshotEntity?>,
	val versions: List<VersionEntity?>,
	val installed: InstalledEntity?,
)
