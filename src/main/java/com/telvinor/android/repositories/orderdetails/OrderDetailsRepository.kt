/*
 * Fetches an order as XML on the IO dispatcher and parses it with Simple XML. It turns an error
 * code in the answer, or an incomplete answer, into a RequestError. Each successful result is
 * cached in memory under its request parameters, but the cache is only read when the policy is
 * ALWAYS; any other policy always refetches and then overwrites the cached entry.
 */
package com.telvinor.android.repositories.orderdetails

import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.mapper.RefundMapper
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.result.OrderDetailsResult
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repository.CachePolicy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simpleframework.xml.core.Persister

/**
 * Orders from the back end, which tells them in XML; kept in memory by their parameters for the
 * ALWAYS policy.
 */
class OrderDetailsRepository @Inject constructor(private val backendClient: BackendClient) {

    /**
     * The key is the whole data class, so parameters that differ only in user or clientId get
     * separate entries even though the request sends neither of them.
     */
    private val cache = mutableMapOf<OrderDetailsRequestParameters, OrderDetails>()

    suspend fun get(parameters: OrderDetailsRequestParameters, cachePolicy: CachePolicy): RequestResponse<OrderDetails> {
        // A cached order is returned only under ALWAYS; otherwise the code falls through to a
        // fresh request.
        cache[parameters]?.takeIf { cachePolicy.type == CachePolicy.Type.ALWAYS }?.let { return RequestResponse(it) }
        // Moves the blocking request off the caller's dispatcher.
        val response = withContext(Dispatchers.IO) {
            backendClient.getText("orderdetails", mapOf("id" to parameters.orderId, "country" to parameters.country.isoCode))
        }
        // A failed request passes its own error through unchanged.
        val xml = response.successBody ?: return RequestResponse(requestError = response.requestError)
        // With strict set to false, elements in the XML that the result class lacks are ignored
        // instead of failing the read.
        val result = Persister().read(OrderDetailsResult::class.java, xml, false)
        // An error code in the answer becomes the error's code.
        result.errorCode?.let { return RequestResponse(requestError = RequestError(it, "Order ${parameters.orderId} not found")) }
        // When resolve returns null, the answer lacked what OrderDetails needs.
        val orderDetails = result.resolve(parameters.orderId, RefundMapper())
            ?: return RequestResponse(requestError = RequestError(INVALID_ANSWER, "Order ${parameters.orderId} is incomplete"))
        // Only complete orders are cached.
        cache[parameters] = orderDetails
        return RequestResponse(orderDetails)
    }

    companion object {
        /**
         * The code used for an incomplete answer.
         */
        const val INVALID_ANSWER = -2
    }
}
