/*
 * Generic contract turning one input value into a screen model.
 */
package com.telvinor.android.commonkotlin.mapper

/**
 * Maps a domain model, with whatever else the screen needs, to what the screen shows.
 */
interface UiMapper<in P, out R> {
    fun mapFromDomain(domainModel: P): R
}
