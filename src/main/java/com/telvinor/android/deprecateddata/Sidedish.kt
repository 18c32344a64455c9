package com.telvinor.android.deprecateddata

import java.io.Serializable

/** A choice group of a [ProductSize], by the id of its addition group. */
data class Sidedish(val id: String) : Serializable
