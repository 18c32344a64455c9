package com.telvinor.android.core.checkout.form.deliveryaddress.model

import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation

/** The outcome of checking a field of the delivery address. */
interface DeliveryAddressValidation : CheckoutFormValidation
