/*
 * Reads chat credentials for the current country from a feature variable keyed by that country's
 * ISO code. It returns an error result when no country is loaded or when the variable gives back
 * only the default it was passed.
 */
package com.telvinor.android.core.support.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.ZendeskChat
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetZendeskCredentials @Inject constructor(
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager
) : NoParamsResultUseCase<ZendeskCredentialsDomainModel>() {

    override suspend fun execute(): Result<ZendeskCredentialsDomainModel> {
        val country = configRepository.country

        return if (country != null) {
            // The default is the fallback for getVariable and also the marker for "no value",
            // because data-class equality compares all three fields.
            val defaultValue = ZendeskCredentialsDomainModel("", "", "")

            val feature =
                featureManager.getVariable(ZendeskChat(country.isoCode), defaultValue).value

            // A feature value equal to the default makes execute return an Error at once.
            val credentials = feature.takeIf { it != defaultValue } ?: return Result.Error(
                "Error fetching Zendesk credentials"
            )

            Result.Success(credentials)
        } else {
            Result.Error("Error loading country")
        }
    }
}
