/*
 * Lets a call's parameters render themselves as one string.
 */
package com.telvinor.android.repositories.service

/** The parameters of a back-end call, as they may be logged. */
interface IRequestParameters {
    fun getParameters(): String
}
