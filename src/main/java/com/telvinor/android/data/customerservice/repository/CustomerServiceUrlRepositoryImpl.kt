/*
 * Resolves the product-info customer service URL for a country and language, checking an in-memory
 * store before the remote source. A cached data model is mapped to the domain model and returned
 * as a success without a remote call. Otherwise the remote result is transformed with map, which
 * stores the fetched data model under the same parameters and maps it to the domain model.
 */
package com.telvinor.android.data.customerservice.repository

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.commonkotlin.result.map
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlMemoryDataSource
import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlRemoteDataSource
import com.telvinor.android.data.customerservice.datasource.parameters.CustomerServiceUrlParameters
import com.telvinor.android.data.customerservice.mapper.CustomerServiceUrlDataMapper
import com.telvinor.android.domain.customerservice.model.CustomerServiceUrl
import com.telvinor.android.domain.customerservice.repository.CustomerServiceUrlRepository
import javax.inject.Inject

class CustomerServiceUrlRepositoryImpl @Inject constructor(
    private val customerServiceUrlRemoteDataSource: CustomerServiceUrlRemoteDataSource,
    private val customerServiceUrlMemoryDataSource: CustomerServiceUrlMemoryDataSource,
    internal val customerServiceUrlDataMapper: CustomerServiceUrlDataMapper
) : CustomerServiceUrlRepository {
    override suspend fun getProductInfoCustomerServiceUrl(
        countryCode: String,
        languageCode: String
    ): TResult<CustomerServiceUrl, CommonError> {
        val parameters = CustomerServiceUrlParameters(
            languageCode = languageCode,
            countryCode = countryCode
        )

        // A null value means nothing is stored for these parameters. The same parameters object is
        // later passed to put, so a repeated call with the same country and language can be served
        // from memory.
        val cachedValue = customerServiceUrlMemoryDataSource.get(parameters)
        return if (cachedValue != null) {
            TResult.Success(customerServiceUrlDataMapper.mapToDomain(cachedValue))
        } else {
            // The cache write happens inside the map transform, so it runs only when that
            // transform is applied to a fetched data model.
            customerServiceUrlRemoteDataSource.getProductInfoCustomerServiceUrl(parameters)
                .map { dataModel ->
                    // Cache the fetched value for later calls with the same parameters
                    customerServiceUrlMemoryDataSource.put(parameters, dataModel)
                    customerServiceUrlDataMapper.mapToDomain(dataModel)
                }
        }
    }
}
