/*
 * Turns the back end's customer service answer into the domain CustomerServiceUrl, copying only
 * its url.
 */
package com.telvinor.android.data.customerservice.mapper

import com.telvinor.android.data.customerservice.datasource.CustomerServiceUrlDataModel
import com.telvinor.android.domain.customerservice.model.CustomerServiceUrl
import javax.inject.Inject

class CustomerServiceUrlDataMapper @Inject constructor() {
    fun mapToDomain(dataModel: CustomerServiceUrlDataModel) = CustomerServiceUrl(dataModel.url)
}
