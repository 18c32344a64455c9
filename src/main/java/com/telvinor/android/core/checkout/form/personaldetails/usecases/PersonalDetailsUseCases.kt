/*
 * Reads and writes the checkout form's personal details through the personal details repository,
 * mapping between its data model and the domain PersonalDetails. Reading fills a blank saved name
 * or e-mail address from the signed-in user. That fallback is only returned and never written
 * back, so it is applied again on every read until the user saves.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The personal details saved, with the signed-in user's name and e-mail address where none are. */
class GetPersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper,
    private val userRepository: UserRepository
) : NoParamsResultUseCase<PersonalDetails>() {

    override suspend fun execute(): Result<PersonalDetails> {
        val saved = personalDetailsRepository.getPersonalDetails()
        val user = userRepository.user
        val details = if (user.isLoggedIn) {
            // ifBlank also treats whitespace-only text as missing: a saved name of "  " with
            // display name "Ann" gives "Ann", while a saved "Bo" is kept. A null user e-mail
            // becomes empty text, and the phone number stays as saved.
            saved.copy(fullName = saved.fullName.ifBlank { user.displayName }, emailAddress = saved.emailAddress.ifBlank { user.email.orEmpty() })
        } else {
            saved
        }
        return Result.Success(personalDetailsMapper.mapToDomainModel(details))
    }
}

class SavePersonalDetails @Inject constructor(
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val personalDetailsMapper: PersonalDetailsMapper
) : CompletableUseCase<PersonalDetails>() {

    override suspend fun execute(params: PersonalDetails): CompletableResult {
        personalDetailsRepository.setPersonalDetails(personalDetailsMapper.mapToDataModel(params))
        return CompletableResult.Completed
    }
}
