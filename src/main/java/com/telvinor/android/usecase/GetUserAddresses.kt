/*
 * Loads the saved addresses of the current user. It needs the configured country, builds
 * UserInfoParameters from the user's name or email and token, and asks UserInfoRepository with an
 * ALWAYS cache policy. A non-null success body becomes Success; otherwise the request error's
 * message and the error itself go into Error.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.repository.CachePolicy
import com.telvinor.android.util.Result
import com.telvinor.android.util.Result.Error
import com.telvinor.android.util.Result.Success
import javax.inject.Inject

class GetUserAddresses @Inject constructor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository
) : NoParamsResultUseCase<List<UserAddress>>() {

    override suspend fun execute(): Result<List<UserAddress>> {
        // Without a country no request is made at all.
        val country = configRepository.country ?: return Error("country is missing")
        val user = userRepository.getUser()
        val userInfoParameters =
            UserInfoParameters(user.usernameOrEmail.toString(), user.token.toString(), country)
        val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
        val result =
            userInfoRepository.getAddresses(
                userInfoParameters,
                cachePolicy
            )
        val success = result.successBody
        // When the body is missing, both message and requestError may still be null, so the Error
        // can carry no detail.
        return if (success != null) Success(success)
        else Error(
            result.requestError?.message,
            result.requestError
        )
    }
}
