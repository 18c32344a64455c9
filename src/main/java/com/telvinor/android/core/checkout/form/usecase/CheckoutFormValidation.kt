package com.telvinor.android.core.checkout.form.usecase

/**
 * Only ERROR entries fail validation, so warnings and an empty list pass.
 */
fun List<CheckoutFormValidation>.isValid(): Boolean = this.none { it.type == CheckoutFormValidation.Type.ERROR }

fun List<CheckoutFormValidation>.hasWarnings(): Boolean = this.any { it.type == CheckoutFormValidation.Type.WARNING }
