/*
 * Holds whether the customer subscribes to the newsletter, plus an anonymous flag.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

data class NewsletterSubscription(
    val subscribed: Boolean,
    val anonymous: Boolean,
)
