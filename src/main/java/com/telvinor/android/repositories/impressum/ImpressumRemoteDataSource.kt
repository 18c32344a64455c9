/*
 * Fetches a restaurant's legal information from the back end's "impressum" endpoint, parsed
 * straight into the domain model.
 */
package com.telvinor.android.repositories.impressum

import com.telvinor.android.domain.impressum.model.ImpressumDomainModel
import com.telvinor.android.repositories.service.BackendClient
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/** A restaurant's legal information, from the back end. */
class ImpressumRemoteDataSource @Inject constructor(private val backendClient: BackendClient) {

    /**
     * The restaurant id is the only query parameter.
     */
    fun get(parameters: ImpressumRequestParameters): RequestResponse<ImpressumDomainModel> =
        backendClient.get("impressum", mapOf("restaurant" to parameters.restaurantId), ImpressumDomainModel::class.java)
}
