/*
 * Looks up the current country, builds a CreateAccountAfterOrder experiment model from its ISO
 * code, and returns the experiment repository's result for that model.
 */
package com.telvinor.android.optimizely.usecase

import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.domain.experiments.model.optimizely.CreateAccountAfterOrder
import com.telvinor.android.domain.experiments.model.optimizely.ExperimentResult
import com.telvinor.android.domain.experiments.repository.ExperimentRepository
import javax.inject.Inject

class CreateAccountDialogAbTest @Inject constructor(
    private val countryRepository: CountryRepository,
    private val experimentRepository: ExperimentRepository,
) {

    /**
     * Being suspend, this runs only from a coroutine or another suspend function. The country
     * lookup has to finish first because the experiment model is keyed by its ISO code.
     */
    suspend fun execute(): ExperimentResult {
        val country = countryRepository.getCountry()
        val model = CreateAccountAfterOrder(country.isoCode)

        return experimentRepository.get(model)
    }
}
