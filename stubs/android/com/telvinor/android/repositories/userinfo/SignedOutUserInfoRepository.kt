/*
 * Stand-in for the account service's user info (saved addresses, allowances), which comes with
 * sign-in and can't be had here: no user is ever signed in, so every call answers that, and
 * nothing is kept.
 */
package com.telvinor.android.repositories.userinfo

import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.repository.CachePolicy
import javax.inject.Inject

class SignedOutUserInfoRepository @Inject constructor() : UserInfoRepository {

    private fun signedOut() = RequestResponse<Nothing>(requestError = RequestError(UNAUTHORIZED, "No user is signed in"))

    @Deprecated(message = "Only for use from legacy Java code")
    override fun getBlocking(args: UserInfoParameters): RequestResponse<UserInfoResponse> = signedOut()

    override suspend fun get(args: UserInfoParameters, cachePolicy: CachePolicy): RequestResponse<UserInfoResponse> = signedOut()

    override suspend fun getAllowances(args: UserInfoParameters, cachePolicy: CachePolicy): RequestResponse<List<TakeawayPayAllowance>> = signedOut()

    override suspend fun getAddresses(args: UserInfoParameters, cachePolicy: CachePolicy): RequestResponse<List<UserAddress>> = signedOut()

    override fun setAddresses(params: UserInfoParameters, addresses: List<UserAddress>) = Unit

    companion object {
        const val UNAUTHORIZED = 401
    }
}
