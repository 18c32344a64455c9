/*
 * Pairs a cache behaviour type with an expiry value, defaulting to ALWAYS and zero.
 */
package com.telvinor.android.repository

data class CachePolicy(val type: Type? = Type.ALWAYS, val expires: Long = 0) {
    enum class Type {
        NEVER,
        ALWAYS,
        REFRESH,
        CLEAR,
        EXPIRES
    }
}
