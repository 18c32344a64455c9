package com.telvinor.android.di.components

import dagger.Subcomponent

/**
 * Subcomponent for the screens of the order flow, from the restaurant list to checkout.
 */
@Subcomponent
interface OrderFlowComponent
