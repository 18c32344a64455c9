package com.telvinor.android.di.components

import dagger.Subcomponent

/**
 * Subcomponent for the feature screens outside the order flow: promotions, tipping, order number
 * and support.
 */
@Subcomponent
interface FeatureComponent
