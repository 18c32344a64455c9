/*
 * Contract for fetching the customer-service URL for product questions, keyed by country and
 * language codes, with failures reported as CommonError.
 */
package com.telvinor.android.domain.customerservice.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.customerservice.model.CustomerServiceUrl

interface CustomerServiceUrlRepository {
    suspend fun getProductInfoCustomerServiceUrl(countryCode: String, languageCode: String): TResult<CustomerServiceUrl, CommonError>
}
