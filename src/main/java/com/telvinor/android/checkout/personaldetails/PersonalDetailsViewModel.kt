/*
 * Holds the personal details as LiveData for PersonalDetailsFragment. load publishes what
 * GetPersonalDetails returns. onPersonalDetailsChanged publishes a translated error for each
 * failing field, then saves the details if all of them pass.
 */
package com.telvinor.android.checkout.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.model.EmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.model.FullName
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.model.PhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator
import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation
import com.telvinor.android.core.checkout.form.usecase.isValid
import com.telvinor.android.repositories.config.ConfigRepository
import javax.inject.Inject

/**
 * The personal details of the checkout form: prefilled with what was saved, checked as they are
 * typed and saved once valid.
 */
class PersonalDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getPersonalDetails: GetPersonalDetails,
    private val savePersonalDetails: SavePersonalDetails,
    private val personalDetailsValidator: PersonalDetailsValidator
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Its order must match the order of the validator's results, because fields and results are
     * paired by position.
     */
    enum class Field { NAME, EMAIL, PHONE }

    /**
     * Has no initial value, so the observer gets nothing until load publishes.
     */
    val personalDetails: LiveData<PersonalDetails> = MutableLiveData()
    val errors: LiveData<Map<Field, String>> = MutableLiveData(emptyMap())

    fun load() = launch {
        // When successValue() is null, nothing is published and the fields keep what was typed.
        getPersonalDetails.execute().successValue()?.let { personalDetails.mutable().value = it }
    }

    fun onPersonalDetailsChanged(fullName: String, emailAddress: String, phoneNumber: String) = launch {
        // Values are taken as typed, without trimming.
        val details = PersonalDetails(FullName(fullName), EmailAddress(emailAddress), PhoneNumber(phoneNumber))
        val validations = personalDetailsValidator.validate(details)
        // Published before the save. The message key is the lowercased validation name alone, so
        // one validation gives the same text on any field.
        errors.mutable().value = Field.values().zip(validations)
            .filter { (_, validation) -> validation.type == CheckoutFormValidation.Type.ERROR }
            .associate { (field, validation) -> field to TextProvider.get("checkout2", "personal_details", validation.name.lowercase()) }
        if (validations.isValid()) savePersonalDetails.execute(details)
    }
}
