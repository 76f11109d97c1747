/*
 * Holds an app's index metadata, built by MetadataV2Serializer through the seen0 constructor. That
 * constructor fails with a missing-field exception unless added was read, and it swaps null lists
 * for empty ones before delegating to the primary constructor. childSerializers supplies one lazy
 * serializer per element, in the same index order as the seen0 bits. Trace: added is element 4,
 * after name, summary, description and icon, so its bit is 1 shl 4 = 16. A seen0 of 15 means only
 * the four maps were read; 15 and 16 is 0, so construction throws.
 */
package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/** An app's metadata in a repository index; localized texts and files are maps of locale to value. */
@Serializable(with = MetadataV2Serializer::class)
data class MetadataV2(
    val name: Map<String, String>? = null,
    val summary: Map<String, String>? = null,
    val description: Map<String, String>? = null,
    val icon: Map<String, String>? = null,
    val added: Long,
    val lastUpdated: Long = 0L,
    val authorEmail: String? = null,
    val authorName: String? = null,
    val authorPhone: String? = null,
    val authorWebSite: String? = null,
    val bitcoin: String? = null,
    val categories: List<String> = emptyList(),
    val changelog: String? = null,
    val donate: List<String> = emptyList(),
    val featureGraphic: Map<String, String>? = null,
    val issueTracker: String? = null,
    val liberapay: String? = null,
    val license: String? = null,
    val litecoin: String? = null,
    val openCollective: String? = null,
    val preferredSigner: String? = null,
    val promoGraphic: Map<String, String>? = null,
    val sourceCode: String? = null,
    val screenshots: ScreenshotsV2? = null,
    val tvBanner: Map<String, String>? = null,
    val translation: String? = null,
    val video: Map<String, String>? = null,
    val webSite: String? = null,
) {
    /**
     * What [MetadataV2Serializer] calls: bit i of [seen0] is set when element i was read. An absent
     * element comes as null or 0L, its default, except the lists, which default to empty.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen0: Int, name: Map<String, String>?, summary: Map<String, String>?, description: Map<String, String>?,
        icon: Map<String, String>?, added: Long, lastUpdated: Long, authorEmail: String?, authorName: String?,
        authorPhone: String?, authorWebSite: String?, bitcoin: String?, categories: List<String>?, changelog: String?,
        donate: List<String>?, featureGraphic: Map<String, String>?, issueTracker: String?, liberapay: String?,
        license: String?, litecoin: String?, openCollective: String?, preferredSigner: String?,
        promoGraphic: Map<String, String>?, sourceCode: String?, screenshots: ScreenshotsV2?,
        tvBanner: Map<String, String>?, translation: String?, video: Map<String, String>?, webSite: String?,
    ) : this(
        name, summary, description, icon,
        added.also { if (seen0 and 16 == 0) throwMissingFieldException(seen0, 16, MetadataV2Serializer.descriptor) },
        lastUpdated, authorEmail, authorName, authorPhone, authorWebSite, bitcoin, categories ?: emptyList(),
        changelog, donate ?: emptyList(), featureGraphic, issueTracker, liberapay, license, litecoin, openCollective,
        preferredSigner, promoGraphic, sourceCode, screenshots, tvBanner, translation, video, webSite,
    )

    /**
     * The companion is created once per class, so every decode shares these Lazy wrappers; each
     * serializer is built only on the first access of its Lazy.
     */
    companion object {
        /** Element serializers in descriptor order, as MetadataV2Serializer reads them. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = run {
            // One Lazy serves all eight map elements (name, summary, description, icon,
            // featureGraphic, promoGraphic, tvBanner, video), so this serializer is built at most
            // once.
            val map = lazy { MapSerializer(String.serializer(), String.serializer()) }
            // Shared by categories and donate, the two list elements.
            val list = lazy { ListSerializer(String.serializer()) }
            // Shared by added and lastUpdated, the two Long elements.
            val long = lazy { Long.serializer() }
            // Nullable, and reused at all fifteen plain String positions.
            val string = lazy { String.serializer().nullable }
            // The 28 entries line up with the 28 properties in declaration order. For example,
            // index 11 is categories (list) and index 23 is screenshots, whose nullable serializer
            // has its own Lazy.
            arrayOf(
                map, map, map, map, long, long, string, string, string, string, string, list, string, list, map,
                string, string, string, string, string, string, map, string, lazy { ScreenshotsV2Serializer.nullable },
                map, string, map, string,
            )
        }
    }
}
