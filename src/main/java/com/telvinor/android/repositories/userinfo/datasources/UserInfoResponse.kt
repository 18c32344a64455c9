package com.telvinor.android.repositories.userinfo.datasources

import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.userinfo.models.UserAddress

/** What the account service knows of a signed-in user. */
data class UserInfoResponse(val addresses: List<UserAddress>, val allowances: List<TakeawayPayAllowance>)
