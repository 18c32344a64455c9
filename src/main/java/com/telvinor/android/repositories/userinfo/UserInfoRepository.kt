package com.telvinor.android.repositories.userinfo

import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.datasources.UserInfoResponse
import com.telvinor.android.repositories.userinfo.models.UserAddress
import com.telvinor.android.repository.CachePolicy

/**
 * Every suspending read defaults to a REFRESH cache policy unless the caller passes another.
 * setAddresses is a plain non-suspending call that stores addresses for the given parameters.
 * getBlocking blocks the calling thread and can throw InterruptedException, so it is kept for
 * legacy Java callers.
 */
interface UserInfoRepository {
    /**
     * Get User Info response
     * BLOCKING - do not use in application code (only for use from legacy Java code)
     */
    @Deprecated(message = "Only for use from legacy Java code")
    @Throws(InterruptedException::class)
    fun getBlocking(args: UserInfoParameters): RequestResponse<UserInfoResponse>

    /**
     * Get User Info response
     */
    suspend fun get(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.REFRESH)): RequestResponse<UserInfoResponse>

    /**
     * Get User Info subset related to user taw pay allowances
     */
    suspend fun getAllowances(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.REFRESH)): RequestResponse<List<TakeawayPayAllowance>>

    /**
     * Get User addresses
     */
    suspend fun getAddresses(args: UserInfoParameters, cachePolicy: CachePolicy = CachePolicy(CachePolicy.Type.REFRESH)): RequestResponse<List<UserAddress>>

    /**
     * Sets user addresses in the repository for the given parameters
     */
    fun setAddresses(params: UserInfoParameters, addresses: List<UserAddress>)
}
