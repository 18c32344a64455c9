package com.telvinor.android.data.customerservice.datasource.parameters

/** Which country's and language's customer service page. */
data class CustomerServiceUrlParameters(val languageCode: String, val countryCode: String)
