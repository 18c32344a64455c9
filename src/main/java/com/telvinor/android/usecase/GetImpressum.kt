/*
 * Fetches a restaurant's legal information from the remote data source on the IO dispatcher and
 * turns the response into a Result: the success body becomes Success, anything else becomes an
 * Error carrying the request error and its message.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.impressum.model.ImpressumDomainModel
import com.telvinor.android.repositories.impressum.ImpressumRemoteDataSource
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A restaurant's legal information. */
class GetImpressum @Inject constructor(
    private val impressumRemoteDataSource: ImpressumRemoteDataSource
) : ResultUseCase<ImpressumRequestParameters, ImpressumDomainModel>() {

    override suspend fun execute(params: ImpressumRequestParameters): Result<ImpressumDomainModel> {
        val response = withContext(Dispatchers.IO) { impressumRemoteDataSource.get(params) }
        // A missing success body gives an Error; if there is no request error either, the message
        // is empty and the cause is null.
        return response.successBody?.let { Result.Success(it) }
            ?: Result.Error(response.requestError?.message.orEmpty(), response.requestError)
    }
}
