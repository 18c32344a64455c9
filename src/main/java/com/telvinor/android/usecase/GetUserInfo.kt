/*
 * Fetches the current user's account info. It requires a configured country and a logged-in user,
 * builds UserInfoParameters from the stored name or email and token, and calls UserInfoRepository.
 * A non-null response body becomes Success; otherwise the request error and its message are passed
 * on in Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.util.Result
import com.telvinor.android.util.Result.Error
import com.telvinor.android.util.Result.Success
import javax.inject.Inject

class GetUserInfo @Inject constructor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository
) : NoParamsResultUseCase<UserInfoResponse>() {

    override suspend fun execute(): Result<UserInfoResponse> {
        val country =
            configRepository.country ?: return Error("Country is empty")

        val user = userRepository.getUser()
        // Stops before any request for a guest user; callers can compare the Error message with
        // ERROR_NOT_LOGGED_IN to tell this case apart.
        if (!user.isLoggedIn) return Error(ERROR_NOT_LOGGED_IN)

        val parameters =
            UserInfoParameters(user.usernameOrEmail.toString(), user.token.toString(), country)
        val userInfoResponse = userInfoRepository.get(parameters)

        val success = userInfoResponse.successBody
        return if (success != null) Success(success)
        else Error(
            userInfoResponse.requestError?.message,
            userInfoResponse.requestError
        )
    }

    companion object {
        /**
         * Public constant so callers can match this exact message.
         */
        const val ERROR_NOT_LOGGED_IN = "not_logged_in"
    }
}
