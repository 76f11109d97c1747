package com.valdavio.droidify.data.local.model

/** A row of the `donate` table. */
data class DonateEntity(val type: Int, val appId: Int, val value: String)
