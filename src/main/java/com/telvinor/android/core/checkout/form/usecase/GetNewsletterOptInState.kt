/*
 * Reports the stored newsletter opt-in flag from the app's shared preferences, always as a
 * success, since reading it has no failure path here.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Whether the user ticked the newsletter opt-in on the checkout form. */
class GetNewsletterOptInState @Inject constructor() : NoParamsResultUseCase<Boolean>() {
    override suspend fun execute(): Result<Boolean> = Result.Success(Prefs.App.contactSignupChecked.get())
}
