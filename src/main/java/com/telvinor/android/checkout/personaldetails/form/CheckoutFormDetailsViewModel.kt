/*
 * Exposes the signed-in state and the order mode to the checkout personal-details form as
 * read-only LiveData. Each value is filled only when its check method is called, which runs the
 * matching use case in a coroutine started with launch. Callers observe a LiveData and then call
 * its check.
 */
package com.telvinor.android.checkout.personaldetails.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsLoggedIn
import javax.inject.Inject
import kotlinx.coroutines.launch

class CheckoutFormDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    val isLoggedIn: IsLoggedIn,
    val getOrderMode: GetOrderMode
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Typed as LiveData so observers cannot write; only the check methods below post to it through
     * mutable().
     */
    val isUserLoggedIn: LiveData<Boolean> = MutableLiveData()
    val orderMode: LiveData<OrderMode> = MutableLiveData()

    fun checkIsUserSignedIn() {
        launch {
            // postValue hands the result to the main thread; if two results are posted before it
            // runs, observers see only the last.
            isUserLoggedIn.mutable().postValue(successValue(isLoggedIn.execute()))
        }
    }

    fun checkOrderMode() {
        launch {
            orderMode.mutable().postValue(successValue(getOrderMode.execute()))
        }
    }
}
