/*
 * Geocodes a postal address through Google. It reads the country and current language from
 * ConfigRepository, picks the country's key or the injected fallback, joins the address parts into
 * one line and returns the first geocode result from GeocodeRepository. A missing country, a
 * missing body or an empty result list each becomes Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.googleplaces.GeocodeRepository
import com.telvinor.android.repositories.googleplaces.model.GeocodeParams
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.util.Result
import com.telvinor.android.util.Result.Error
import com.telvinor.android.util.Result.Success
import javax.inject.Inject

class GetGoogleGeocode @Inject constructor(
    private val configRepository: ConfigRepository,
    private val geocodeRepository: GeocodeRepository,
    private val googleApiKeyFallback: String
) : ResultUseCase<GetGoogleGeocode.Parameters, GoogleGeocodeResult.Geocode>() {

    override suspend fun execute(params: Parameters): Result<GoogleGeocodeResult.Geocode> {

        val country = configRepository.country ?: return Error("Error loading country")

        val language: String = configRepository.currentLanguage.iso

        // The country's key wins; the fallback applies only when the country has no Google
        // autocomplete entry or its key is null.
        val key = country.autocompleteInfo.googleAutocomplete?.key
            ?: googleApiKeyFallback

        // Example: "Main St 5", postcode "1234", city "Oslo" gives "Main St 5, 1234 Oslo"; a null
        // or empty postcode gives "Main St 5, Oslo".
        val completeAddress = if (!params.postcode.isNullOrEmpty()) "${params.streetAndHouseNumber}, ${params.postcode} ${params.city}" else
            "${params.streetAndHouseNumber}, ${params.city}"

        val result: RequestResponse<GoogleGeocodeResult?> = geocodeRepository.get(
            GeocodeParams(
                key,
                completeAddress,
                language))

        val success = result.successBody?.results?.firstOrNull()
        return if (success == null) Error("Could not get Geocode information from Google") else Success(success)
    }

    data class Parameters(
        val streetAndHouseNumber: String,
        val postcode: String?,
        val city: String
    )
}
