package com.telvinor.android.domain.customerservice.model

/** The page of customer service to ask about products. */
data class CustomerServiceUrl(val url: String)
