package com.valdavio.droidify.data.local.converters

import com.valdavio.droidify.sync.v2.model.PermissionV2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** JSON form of a permission list column. */
@JvmField
val permissionListSerializer: KSerializer<List<PermissionV2>> = ListSerializer(PermissionV2.serializer())
