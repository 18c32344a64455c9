/*
 * The two ways the checkout form can be shown.
 */
package com.telvinor.android.repositories.checkout.formmode.model

/** Whether the checkout form must be filled in whole or only checked. */
enum class CheckoutFormMode {
    FULL_FORM, SUMMARIZED
}
