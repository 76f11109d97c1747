package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** An app's screenshots per device kind, each a map of locale to files. */
@Serializable
data class ScreenshotsV2(
    val phone: Map<String, List<FileV2>>? = null,
    val sevenInch: Map<String, List<FileV2>>? = null,
    val tenInch: Map<String, List<FileV2>>? = null,
    val tv: Map<String, List<FileV2>>? = null,
    val wear: Map<String, List<FileV2>>? = null,
)

/** The serializer MetadataV2Serializer names for [ScreenshotsV2]: the generated one. */
object ScreenshotsV2Serializer : KSerializer<ScreenshotsV2> by ScreenshotsV2.serializer()
