/*
 * Converts MetadataV2 values to and from any kotlinx.serialization format by working through a
 * fixed table of 28 named elements. The descriptor fixes each element's name, index and
 * optionality, and childSerializers lists the serializer for each index in the same order. Both
 * deserialize and serialize refer to elements by those indices. Decoding collects values into
 * locals and records in a bit mask which indices appeared, then builds MetadataV2 from both.
 * Encoding always writes the one required element and skips the others when they hold their
 * default and the format does not ask for defaults, so adding or reordering an element means
 * changing all four places together.
 */
package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Stateless singleton: every method reads only its arguments and the shared descriptor. The
 * unchecked-cast suppression covers the casts of the lazily held entries in
 * MetadataV2.childSerializers to concrete map and list serializers, which the compiler cannot
 * verify.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MetadataV2Serializer : GeneratedSerializer<MetadataV2> {
    /**
     * Element order here is the index contract for the whole object: index i in this descriptor,
     * in childSerializers and in the when branches and if blocks below must name the same
     * property. Only "added" is marked non-optional, so the other 27 elements may be absent from
     * the input. The serializer passed as this supplies the element types through
     * childSerializers().
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valdavio.droidify.sync.v2.model.MetadataV2", this, 28).apply {
            addElement("name", true)
            addElement("summary", true)
            addElement("description", true)
            addElement("icon", true)
            addElement("added", false)
            addElement("lastUpdated", true)
            addElement("authorEmail", true)
            addElement("authorName", true)
            addElement("authorPhone", true)
            addElement("authorWebSite", true)
            addElement("bitcoin", true)
            addElement("categories", true)
            addElement("changelog", true)
            addElement("donate", true)
            addElement("featureGraphic", true)
            addElement("issueTracker", true)
            addElement("liberapay", true)
            addElement("license", true)
            addElement("litecoin", true)
            addElement("openCollective", true)
            addElement("preferredSigner", true)
            addElement("promoGraphic", true)
            addElement("sourceCode", true)
            addElement("screenshots", true)
            addElement("tvBanner", true)
            addElement("translation", true)
            addElement("video", true)
            addElement("webSite", true)
        }

    /**
     * Returns one serializer per element index. Map-typed and list-typed slots come from
     * MetadataV2.childSerializers at the same index, so that array's entries at 0–3, 11, 13, 14,
     * 21, 24 and 26 must keep this order. Map slots get the nullable wrapper here, while
     * categories (11) and donate (13) stay non-nullable. Both Long slots, added and lastUpdated,
     * are non-nullable and share one instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = MetadataV2.childSerializers
        val longSerializer = Long.serializer()
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            (childSerializers[0].value as KSerializer<Map<String, String>>).nullable,
            (childSerializers[1].value as KSerializer<Map<String, String>>).nullable,
            (childSerializers[2].value as KSerializer<Map<String, String>>).nullable,
            (childSerializers[3].value as KSerializer<Map<String, String>>).nullable,
            longSerializer,
            longSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            childSerializers[11].value as KSerializer<List<String>>,
            stringSerializer.nullable,
            childSerializers[13].value as KSerializer<List<String>>,
            (childSerializers[14].value as KSerializer<Map<String, String>>).nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (childSerializers[21].value as KSerializer<Map<String, String>>).nullable,
            stringSerializer.nullable,
            ScreenshotsV2Serializer.nullable,
            (childSerializers[24].value as KSerializer<Map<String, String>>).nullable,
            stringSerializer.nullable,
            (childSerializers[26].value as KSerializer<Map<String, String>>).nullable,
            stringSerializer.nullable,
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them, so the input need not follow
     * descriptor order. Each element overwrites its local, so a repeated key replaces the earlier
     * value and sets the same bit again. Elements that never appear keep the initial values below
     * (null or 0L), and their bits stay clear.
     */
    override fun deserialize(decoder: Decoder): MetadataV2 {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = MetadataV2.childSerializers
        // One bit per element index, set when that element is read, and all 28 elements fit in the
        // 32-bit Int. For example, input holding only name and added gives (1 shl 0) or (1 shl 4)
        // = 17.
        var bitField0 = 0
        var name: Map<String, String>? = null
        var summary: Map<String, String>? = null
        var description: Map<String, String>? = null
        var icon: Map<String, String>? = null
        // 0L is only a placeholder: whether added was actually read is recorded in bit 4 of
        // bitField0, not in this value.
        var added: Long = 0L
        var lastUpdated: Long = 0L
        var authorEmail: String? = null
        var authorName: String? = null
        var authorPhone: String? = null
        var authorWebSite: String? = null
        var bitcoin: String? = null
        // Declared nullable so the local can start empty, even though the element itself is
        // decoded with a non-nullable list serializer.
        var categories: List<String>? = null
        var changelog: String? = null
        var donate: List<String>? = null
        var featureGraphic: Map<String, String>? = null
        var issueTracker: String? = null
        var liberapay: String? = null
        var license: String? = null
        var litecoin: String? = null
        var openCollective: String? = null
        var preferredSigner: String? = null
        var promoGraphic: Map<String, String>? = null
        var sourceCode: String? = null
        var screenshots: ScreenshotsV2? = null
        var tvBanner: Map<String, String>? = null
        var translation: String? = null
        var video: Map<String, String>? = null
        var webSite: String? = null
        
        var done = false
        // Loops until the decoder signals DECODE_DONE. Any other index outside 0–27 ends decoding
        // with UnknownFieldException.
        while (!done) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                // Setting the flag, rather than returning, lets control fall through to
                // endStructure and the constructor call after the loop.
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // The current local is passed as the previous value, so a format that merges
                    // repeated elements can combine the two; otherwise the new value replaces it.
                    name = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 0, childSerializers[0].value as KSerializer<Map<String, String>>, name)
                    bitField0 = bitField0 or (1 shl 0)
                }
                1 -> {
                    summary = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 1, childSerializers[1].value as KSerializer<Map<String, String>>, summary)
                    bitField0 = bitField0 or (1 shl 1)
                }
                2 -> {
                    description = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 2, childSerializers[2].value as KSerializer<Map<String, String>>, description)
                    bitField0 = bitField0 or (1 shl 2)
                }
                3 -> {
                    icon = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 3, childSerializers[3].value as KSerializer<Map<String, String>>, icon)
                    bitField0 = bitField0 or (1 shl 3)
                }
                4 -> {
                    // Read as a primitive, non-nullable long, unlike the nullable map and string
                    // elements.
                    added = composite.decodeLongElement(descriptor, 4)
                    bitField0 = bitField0 or (1 shl 4)
                }
                5 -> {
                    lastUpdated = composite.decodeLongElement(descriptor, 5)
                    bitField0 = bitField0 or (1 shl 5)
                }
                6 -> {
                    authorEmail = composite.decodeNullableSerializableElement<String>(descriptor, 6, String.serializer(), authorEmail)
                    bitField0 = bitField0 or (1 shl 6)
                }
                7 -> {
                    authorName = composite.decodeNullableSerializableElement<String>(descriptor, 7, String.serializer(), authorName)
                    bitField0 = bitField0 or (1 shl 7)
                }
                8 -> {
                    authorPhone = composite.decodeNullableSerializableElement<String>(descriptor, 8, String.serializer(), authorPhone)
                    bitField0 = bitField0 or (1 shl 8)
                }
                9 -> {
                    authorWebSite = composite.decodeNullableSerializableElement<String>(descriptor, 9, String.serializer(), authorWebSite)
                    bitField0 = bitField0 or (1 shl 9)
                }
                10 -> {
                    bitcoin = composite.decodeNullableSerializableElement<String>(descriptor, 10, String.serializer(), bitcoin)
                    bitField0 = bitField0 or (1 shl 10)
                }
                11 -> {
                    // Decoded through decodeSerializableElement with a non-nullable list
                    // serializer, unlike the nullable elements around it; donate at index 13
                    // follows the same rule.
                    categories = composite.decodeSerializableElement(descriptor, 11, childSerializers[11].value as KSerializer<List<String>>, categories)
                    bitField0 = bitField0 or (1 shl 11)
                }
                12 -> {
                    changelog = composite.decodeNullableSerializableElement<String>(descriptor, 12, String.serializer(), changelog)
                    bitField0 = bitField0 or (1 shl 12)
                }
                13 -> {
                    donate = composite.decodeSerializableElement(descriptor, 13, childSerializers[13].value as KSerializer<List<String>>, donate)
                    bitField0 = bitField0 or (1 shl 13)
                }
                14 -> {
                    featureGraphic = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 14, childSerializers[14].value as KSerializer<Map<String, String>>, featureGraphic)
                    bitField0 = bitField0 or (1 shl 14)
                }
                15 -> {
                    issueTracker = composite.decodeNullableSerializableElement<String>(descriptor, 15, String.serializer(), issueTracker)
                    bitField0 = bitField0 or (1 shl 15)
                }
                16 -> {
                    liberapay = composite.decodeNullableSerializableElement<String>(descriptor, 16, String.serializer(), liberapay)
                    bitField0 = bitField0 or (1 shl 16)
                }
                17 -> {
                    license = composite.decodeNullableSerializableElement<String>(descriptor, 17, String.serializer(), license)
                    bitField0 = bitField0 or (1 shl 17)
                }
                18 -> {
                    litecoin = composite.decodeNullableSerializableElement<String>(descriptor, 18, String.serializer(), litecoin)
                    bitField0 = bitField0 or (1 shl 18)
                }
                19 -> {
                    openCollective = composite.decodeNullableSerializableElement<String>(descriptor, 19, String.serializer(), openCollective)
                    bitField0 = bitField0 or (1 shl 19)
                }
                20 -> {
                    preferredSigner = composite.decodeNullableSerializableElement<String>(descriptor, 20, String.serializer(), preferredSigner)
                    bitField0 = bitField0 or (1 shl 20)
                }
                21 -> {
                    promoGraphic = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 21, childSerializers[21].value as KSerializer<Map<String, String>>, promoGraphic)
                    bitField0 = bitField0 or (1 shl 21)
                }
                22 -> {
                    sourceCode = composite.decodeNullableSerializableElement<String>(descriptor, 22, String.serializer(), sourceCode)
                    bitField0 = bitField0 or (1 shl 22)
                }
                23 -> {
                    // Screenshots use ScreenshotsV2Serializer directly instead of an entry from
                    // MetadataV2.childSerializers, and the same serializer appears at index 23 in
                    // childSerializers() and in serialize.
                    screenshots = composite.decodeNullableSerializableElement<ScreenshotsV2>(descriptor, 23, ScreenshotsV2Serializer, screenshots)
                    bitField0 = bitField0 or (1 shl 23)
                }
                24 -> {
                    tvBanner = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 24, childSerializers[24].value as KSerializer<Map<String, String>>, tvBanner)
                    bitField0 = bitField0 or (1 shl 24)
                }
                25 -> {
                    translation = composite.decodeNullableSerializableElement<String>(descriptor, 25, String.serializer(), translation)
                    bitField0 = bitField0 or (1 shl 25)
                }
                26 -> {
                    video = composite.decodeNullableSerializableElement<Map<String, String>>(descriptor, 26, childSerializers[26].value as KSerializer<Map<String, String>>, video)
                    bitField0 = bitField0 or (1 shl 26)
                }
                27 -> {
                    webSite = composite.decodeNullableSerializableElement<String>(descriptor, 27, String.serializer(), webSite)
                    bitField0 = bitField0 or (1 shl 27)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after DECODE_DONE so the decoder can close the structure it opened in
        // beginStructure.
        composite.endStructure(descriptor)
        // Arguments follow descriptor order with bitField0 first, so the constructor receives both
        // the values and the record of which ones were present.
        return MetadataV2(bitField0, name, summary, description, icon, added, lastUpdated, authorEmail, authorName, authorPhone, authorWebSite, bitcoin, categories, changelog, donate, featureGraphic, issueTracker, liberapay, license, litecoin, openCollective, preferredSigner, promoGraphic, sourceCode, screenshots, tvBanner, translation, video, webSite)
    }

    /**
     * Writes elements in ascending index order. Except for added, each element is written only
     * when the encoder asks for defaults or the value differs from the one its condition compares
     * against. That compared value is what this method treats as the element's default, so
     * changing a property default means changing the matching condition here.
     */
    override fun serialize(encoder: Encoder, value: MetadataV2) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Fetched once and indexed in step with the descriptor; only the map and list elements
        // draw their serializer from it.
        val childSerializers = MetadataV2.childSerializers
        
        // shouldEncodeElementDefault lets the format decide whether a default value is still
        // written. For nullable elements null is the default, so with defaults off a null name is
        // left out rather than written as null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, childSerializers[0].value as KSerializer<Map<String, String>>, value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.summary != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, childSerializers[1].value as KSerializer<Map<String, String>>, value.summary)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, childSerializers[2].value as KSerializer<Map<String, String>>, value.description)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.icon != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, childSerializers[3].value as KSerializer<Map<String, String>>, value.icon)
        }
        // added is non-optional in the descriptor, so it is always written, even when it is 0.
        composite.encodeLongElement(descriptor, 4, value.added)
        // lastUpdated is compared with 0L: with defaults off, 0 is left out and any other value,
        // including a negative one, is written.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.lastUpdated != 0L) {
            composite.encodeLongElement(descriptor, 5, value.lastUpdated)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.authorEmail != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.authorEmail)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.authorName != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.authorName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.authorPhone != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.authorPhone)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.authorWebSite != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.authorWebSite)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.bitcoin != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.bitcoin)
        }
        // List equality is by content, so any empty list, whatever its implementation, counts as
        // the default and is skipped when defaults are off. A one-entry list such as ["a"] is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.categories != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 11, childSerializers[11].value as KSerializer<List<String>>, value.categories)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.changelog != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.changelog)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.donate != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 13, childSerializers[13].value as KSerializer<List<String>>, value.donate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.featureGraphic != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, childSerializers[14].value as KSerializer<Map<String, String>>, value.featureGraphic)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.issueTracker != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.issueTracker)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.liberapay != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.liberapay)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.license != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.license)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.litecoin != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.litecoin)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.openCollective != null) {
            composite.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.openCollective)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.preferredSigner != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.preferredSigner)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.promoGraphic != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, childSerializers[21].value as KSerializer<Map<String, String>>, value.promoGraphic)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.sourceCode != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.sourceCode)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.screenshots != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, ScreenshotsV2Serializer, value.screenshots)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.tvBanner != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, childSerializers[24].value as KSerializer<Map<String, String>>, value.tvBanner)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.translation != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, String.serializer(), value.translation)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.video != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, childSerializers[26].value as KSerializer<Map<String, String>>, value.video)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.webSite != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, String.serializer(), value.webSite)
        }
        // Closes the structure opened by beginStructure, so no element may be written after this
        // call.
        composite.endStructure(descriptor)
    }
}
