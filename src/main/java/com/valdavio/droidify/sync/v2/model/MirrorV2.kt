package com.valdavio.droidify.sync.v2.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** A mirror of a repository; [url] is required. */
@Serializable(with = MirrorV2Serializer::class)
data class MirrorV2(val url: String, val isPrimary: Boolean? = null, val countryCode: String? = null) {
    /** What [MirrorV2Serializer] calls: bit i of [seen0] is set when element i was read. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen0: Int, url: String?, isPrimary: Boolean?, countryCode: String?) : this(
        url.also { if (seen0 and 1 == 0) throwMissingFieldException(seen0, 1, MirrorV2Serializer.descriptor) }!!,
        isPrimary,
        countryCode,
    )
}
