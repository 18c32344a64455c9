/*
 * Shows a failed refresh of the order details as an error empty state on the view model.
 */
package com.telvinor.android.orderdetails

import androidx.lifecycle.viewModelScope
import com.telvinor.android.repositories.service.RequestResponse
import kotlinx.coroutines.launch

private fun OrderDetailsViewModel.showRefreshError(
    args: OrderDetailsArguments,
    orderDetails: RequestResponse<*>
) {
    // The title is null when the response has no request error, and retry reruns
    // refreshOrderDetails with the same arguments in viewModelScope.
    emptyState.mutable().value = Error(
        title = orderDetails.requestError?.message,
        onRetry = { viewModelScope.launch { refreshOrderDetails(args) } }
    )
}
