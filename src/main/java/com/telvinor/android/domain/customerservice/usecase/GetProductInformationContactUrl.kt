/*
 * Use case that reads the current country and language from ConfigRepository and asks
 * CustomerServiceUrlRepository for the matching product-information contact URL. The repository's
 * TResult is returned unchanged, so any CommonError reaches the caller as it is.
 */
package com.telvinor.android.domain.customerservice.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.TResult
import com.telvinor.android.domain.customerservice.model.CustomerServiceUrl
import com.telvinor.android.domain.customerservice.repository.CustomerServiceUrlRepository
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/** Where to ask about a product, for the chosen country and language. */
class GetProductInformationContactUrl @Inject constructor(
    private val customerServiceUrlRepository: CustomerServiceUrlRepository,
    private val configRepository: ConfigRepository
) {
    /**
     * With no country set, the country code passed is "", so the repository receives an empty code
     * rather than null.
     */
    suspend fun execute(): TResult<CustomerServiceUrl, CommonError> = customerServiceUrlRepository.getProductInfoCustomerServiceUrl(
        configRepository.country?.isoCode.orEmpty(),
        configRepository.currentLanguage.iso
    )
}
