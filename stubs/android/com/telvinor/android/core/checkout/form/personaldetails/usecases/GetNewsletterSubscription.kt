/*
 * Stand-in for the account service's newsletter lookup, which comes with sign-in and can't be had
 * here: no user is ever signed in, so the lookup always fails and callers count that as not
 * subscribed.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.personaldetails.model.NewsletterSubscription
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetNewsletterSubscription @Inject constructor() : ResultUseCase<String, NewsletterSubscription>() {
    override suspend fun execute(params: String): Result<NewsletterSubscription> = Result.Error("No user is signed in")
}
