/*
 * Wraps the repository's current selected location in a success result; a null location still
 * gives a success, so callers must check the value and not just the result type.
 */
package com.telvinor.android.core.location

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetSelectedLocation @Inject constructor(val selectedLocationRepository: SelectedLocationRepository) : NoParamsResultUseCase<SelectedLocation?>() {
    override suspend fun execute(): Result<SelectedLocation?> {
        return Result.Success(selectedLocationRepository.selectedLocation)
    }
}
