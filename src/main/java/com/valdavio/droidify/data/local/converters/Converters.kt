package com.valdavio.droidify.data.local.converters

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** JSON form of a localized text column: locale to text. */
@JvmField
val localizedStringSerializer: KSerializer<Map<String, String>> = MapSerializer(String.serializer(), String.serializer())

/** JSON form of a list-of-strings column. */
@JvmField
val stringListSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())
