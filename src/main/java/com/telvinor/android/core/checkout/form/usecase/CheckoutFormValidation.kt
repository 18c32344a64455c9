package com.telvinor.android.core.checkout.form.usecase

/** The outcome of checking one field of the checkout form. */
interface CheckoutFormValidation {
    val type: Type

    enum class Type { OK, WARNING, ERROR }
}

/**
 * Only ERROR entries fail validation, so warnings and an empty list pass.
 */
fun List<CheckoutFormValidation>.isValid(): Boolean = this.none { it.type == CheckoutFormValidation.Type.ERROR }

fun List<CheckoutFormValidation>.hasWarnings(): Boolean = this.any { it.type == CheckoutFormValidation.Type.WARNING }
