package com.telvinor.android.domain.constants

import javax.inject.Inject

/** Values the domain falls back on where no feature gives one. */
class DomainConstants @Inject constructor() {
    /** How far from a restaurant a user may be to order to eat in. */
    val dineInMaxDistanceMetresFallback = 200
}
