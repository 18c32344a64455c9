package com.telvinor.android.repositories.service

import java.io.Serializable

/**
 * The parameters of a back-end call whose answer may be cached: equal parameters ask for the same
 * answer.
 */
abstract class FastlyRequestParameters : Serializable
