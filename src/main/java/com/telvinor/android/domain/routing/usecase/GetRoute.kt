package com.telvinor.android.domain.routing.usecase

import javax.inject.Inject

/**
 * Where a screen leads next. No screen of this build asks it for a route yet.
 */
class GetRoute @Inject constructor()
