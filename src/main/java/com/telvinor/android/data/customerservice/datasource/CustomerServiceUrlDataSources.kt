/*
 * Supplies customer service page addresses. The remote source asks the back end per country and
 * language. The memory source keeps answers in a map for as long as its instance lives.
 */
package com.telvinor.android.data.customerservice.datasource

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.data.customerservice.datasource.parameters.CustomerServiceUrlParameters
import com.telvinor.android.repositories.service.BackendClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The back end's answer: the page's address. */
data class CustomerServiceUrlDataModel(val url: String)

/** The customer service page for product questions, from the back end. */
class CustomerServiceUrlRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    suspend fun getProductInfoCustomerServiceUrl(parameters: CustomerServiceUrlParameters): TResult<CustomerServiceUrlDataModel, CommonError> {
        // The request runs on the IO dispatcher, with the country and language codes as its
        // parameters.
        val response = withContext(Dispatchers.IO) {
            backendClient.get<CustomerServiceUrlDataModel>(
                "customerservice",
                mapOf("country" to parameters.countryCode, "language" to parameters.languageCode),
                CustomerServiceUrlDataModel::class.java
            )
        }
        // Any response without a body becomes a network error, with code 0 when the request error
        // gives none.
        return response.successBody?.let { TResult.Success(it) }
            ?: TResult.Error(CommonError.NetworkError(response.requestError?.errorCode ?: 0, response.requestError?.message))
    }
}

/** The pages read so far, while the app runs. */
class CustomerServiceUrlMemoryDataSource @Inject constructor() {
    /**
     * Keys are compared by value, so the same language and country pair finds the same entry. An
     * unknown pair gives null, and put replaces any earlier page for that pair.
     */
    private val urls = mutableMapOf<CustomerServiceUrlParameters, CustomerServiceUrlDataModel>()

    fun get(parameters: CustomerServiceUrlParameters) = urls[parameters]

    fun put(parameters: CustomerServiceUrlParameters, url: CustomerServiceUrlDataModel) {
        urls[parameters] = url
    }
}
