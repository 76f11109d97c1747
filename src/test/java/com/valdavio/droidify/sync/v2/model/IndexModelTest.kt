/*
 * Checks kotlinx.serialization of the MetadataV2 and MirrorV2 index models. Each value must decode
 * from, and encode to, the given JSON both through the reified serializer() lookup and through the
 * named serializer object. Properties equal to their defaults are left out unless encodeDefaults
 * is on. A required field absent from the input must raise MissingFieldException naming that
 * field.
 */
package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

@OptIn(ExperimentalSerializationApi::class)
class IndexModelTest {
    /**
     * With encodeDefaults on, every property is written, including those equal to their defaults,
     * which plain Json leaves out.
     */
    private val withDefaults = Json { encodeDefaults = true }
    /**
     * Builds a localized map with the single key "en".
     */
    private fun l(v: String) = mapOf("en" to v)

    /** Decodes [text] and encodes [value] both through the class's serializer() and through [explicit]. */
    private inline fun <reified T> assertRoundTrip(explicit: KSerializer<T>, text: String, value: T) {
        // serializer<T>() must return the very object passed in, so the reified lookup and the
        // explicit serializer are the same instance.
        assertSame(explicit, serializer<T>())
        assertEquals(value, Json.decodeFromString<T>(text))
        assertEquals(value, Json.decodeFromString(explicit, text))
        // Texts are compared as parsed JsonElements, so key order and whitespace in text do not
        // matter.
        assertEquals(Json.parseToJsonElement(text), Json.parseToJsonElement(Json.encodeToString(value)))
        assertEquals(Json.parseToJsonElement(text), Json.parseToJsonElement(Json.encodeToString(explicit, value)))
    }

    /**
     * missingFields must equal a one-item list, which means exactly this field, and no other, was
     * absent.
     */
    private fun assertMissing(field: String, block: () -> Unit) =
        assertEquals(listOf(field), assertThrows(MissingFieldException::class.java, block).missingFields)

    @Test
    fun metadataRoundTripsEveryField() {
        val text = """{"name":{"en":"n"},"summary":{"en":"s"},"description":{"en":"d"},"icon":{"en":"i"},
            "added":1,"lastUpdated":2,"authorEmail":"ae","authorName":"an","authorPhone":"ap","authorWebSite":"aw",
            "bitcoin":"b","categories":["c"],"changelog":"cl","donate":["do"],"featureGraphic":{"en":"fg"},
            "issueTracker":"it","liberapay":"lp","license":"li","litecoin":"lc","openCollective":"oc",
            "preferredSigner":"ps","promoGraphic":{"en":"pg"},"sourceCode":"sc",
            "screenshots":{"phone":{"en":[{"name":"p.png","sha256":"h","size":3}]}},"tvBanner":{"en":"tb"},
            "translation":"tr","video":{"en":"v"},"webSite":"w"}"""
        // The arguments follow the order of the keys in text.
        val value = MetadataV2(
            l("n"), l("s"), l("d"), l("i"), 1, 2, "ae", "an", "ap", "aw", "b", listOf("c"), "cl", listOf("do"),
            l("fg"), "it", "lp", "li", "lc", "oc", "ps", l("pg"), "sc",
            ScreenshotsV2(phone = mapOf("en" to listOf(FileV2("p.png", "h", 3)))), l("tb"), "tr", l("v"), "w",
        )
        assertRoundTrip(MetadataV2Serializer, text, value)
    }

    @Test
    fun metadataDefaultsAndMissingAdded() {
        // Only added is required: {"added":5} decodes to a value with every other property at its
        // default, and encodes back to the same text.
        assertRoundTrip(MetadataV2Serializer, """{"added":5}""", MetadataV2(added = 5))
        val all = withDefaults.encodeToString(MetadataV2(added = 5))
        // With defaults encoded, every descriptor element appears as a key, so the key count
        // equals elementsCount.
        assertEquals(MetadataV2Serializer.descriptor.elementsCount, Json.parseToJsonElement(all).jsonObject.size)
        assertEquals(MetadataV2(added = 5), Json.decodeFromString<MetadataV2>(all))
        // The input has name and lastUpdated but lacks added, so added must be the only field
        // reported.
        assertMissing("added") { Json.decodeFromString<MetadataV2>("""{"name":{"en":"n"},"lastUpdated":2}""") }
    }

    @Test
    fun mirrorRoundTripDefaultsAndMissingUrl() {
        val text = """{"url":"https://m.example","isPrimary":true,"countryCode":"DE"}"""
        assertRoundTrip(MirrorV2Serializer, text, MirrorV2("https://m.example", true, "DE"))
        assertRoundTrip(MirrorV2Serializer, """{"url":"u"}""", MirrorV2("u"))
        val all = withDefaults.encodeToString(MirrorV2("u"))
        // isPrimary and countryCode default to null. Plain Json omits them, which is why
        // {"url":"u"} round-trips above.
        assertEquals("""{"url":"u","isPrimary":null,"countryCode":null}""", all)
        assertMissing("url") { Json.decodeFromString<MirrorV2>("""{"isPrimary":false}""") }
    }
}
