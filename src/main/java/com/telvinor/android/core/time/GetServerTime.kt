/*
 * Gets the current time for the configured country from the server time repository and always
 * wraps it in a success; the country is passed on as it is, null included.
 */
package com.telvinor.android.core.time

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.util.Result
import java.util.Calendar
import javax.inject.Inject

/** The time now in the chosen country. */
class GetServerTime @Inject constructor(
    private val serverTimeRepository: ServerTimeRepository,
    private val configRepository: ConfigRepository
) : NoParamsResultUseCase<Calendar>() {

    override suspend fun execute(): Result<Calendar> = Result.Success(serverTimeRepository.getServerTime(configRepository.country))
}
