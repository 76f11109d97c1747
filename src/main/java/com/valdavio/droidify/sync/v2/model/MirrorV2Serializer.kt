/*
 * Converts MirrorV2 values to and from kotlinx.serialization formats using three indexed elements:
 * url, which is required, and the optional isPrimary and countryCode. Decoding gathers the values
 * and a presence mask before building MirrorV2. Encoding always writes url and writes the other
 * two only when they are non-null or when the format requests defaults.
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MirrorV2Serializer : GeneratedSerializer<MirrorV2> {
    /**
     * url is the only non-optional element, and indices 0–2 here must line up with
     * childSerializers() and with the branches below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valdavio.droidify.sync.v2.model.MirrorV2", this, 3).apply {
            addElement("url", false)
            addElement("isPrimary", true)
            addElement("countryCode", true)
        }

    /**
     * url uses a non-nullable string serializer, matching decodeStringElement and
     * encodeStringElement below, while the two optional elements are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, Boolean.serializer().nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): MirrorV2 {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits 0–2 record which of url, isPrimary and countryCode were read. For example, input
        // with only url and countryCode gives bitField0 = 1 or 4 = 5.
        var bitField0 = 0
        var url: String? = null
        var isPrimary: Boolean? = null
        var countryCode: String? = null
        
        var done = false
        while (!done) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    url = composite.decodeStringElement(descriptor, 0)
                    bitField0 = bitField0 or (1 shl 0)
                }
                1 -> {
                    isPrimary = composite.decodeNullableSerializableElement<Boolean>(descriptor, 1, Boolean.serializer(), isPrimary)
                    bitField0 = bitField0 or (1 shl 1)
                }
                2 -> {
                    countryCode = composite.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), countryCode)
                    bitField0 = bitField0 or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask is passed first, so the constructor receives presence information along with a
        // url that stays null if index 0 never arrived.
        return MirrorV2(bitField0, url, isPrimary, countryCode)
    }

    override fun serialize(encoder: Encoder, value: MirrorV2) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // Written without a default check because url is required.
        composite.encodeStringElement(descriptor, 0, value.url)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.isPrimary != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isPrimary)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.countryCode != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.countryCode)
        }
        composite.endStructure(descriptor)
    }
}
