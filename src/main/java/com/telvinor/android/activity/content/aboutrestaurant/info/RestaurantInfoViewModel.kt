/*
 * Loads the impressum, the delivery details and the hygiene rating for one restaurant and exposes
 * each through its own LiveData. A single coroutine in loadRestaurantInfo runs the three use cases
 * one after another, and posts each result before starting the next call. The public fields are
 * typed as read-only LiveData but created as MutableLiveData, and are written only through
 * mutable(...).
 */
package com.telvinor.android.activity.content.aboutrestaurant.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.activity.content.aboutrestaurant.info.mapper.HygieneRatingUiMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.ImpressumUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.impressum.ImpressumRequestParameters
import com.telvinor.android.usecase.GetHygieneRating
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

class RestaurantInfoViewModel
@Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getImpressum: GetImpressum,
    private val getDeliveryDetails: GetDeliveryDetails,
    private val getHygieneRating: GetHygieneRating,
    private val impressumUiMapper: ImpressumUiMapper,
) : BaseViewModel(configRepository, dispatchers) {

    val impressum: LiveData<ImpressumUiModel?> = MutableLiveData()
    val deliveryInfo: LiveData<DeliveryDetails?> = MutableLiveData()
    val hygieneRating: LiveData<HygieneRatingUiModel?> = MutableLiveData()

    fun loadRestaurantInfo(restaurantId: String) {
        launch {
            val impressumResponse = getImpressum.execute(ImpressumRequestParameters(restaurantId))

            // On failure the impressum is set to null, so any earlier value is replaced rather
            // than kept.
            if (impressumResponse is Result.Success) {
                mutable(impressum).postValue(impressumUiMapper.mapToView(impressumResponse.value))
            } else {
                mutable(impressum).postValue(null)
            }

            val deliveryDetailsResult = getDeliveryDetails.execute(
                GetDeliveryDetails.Parameters(restaurantId),
            )
            mutable(deliveryInfo).postValue(deliveryDetailsResult.successValue())

            // The rating is fetched only after the impressum and delivery calls have returned.
            val ratingResponse = getHygieneRating.execute(GetHygieneRating.Parameters(restaurantId))

            // Only show the rating when there is at least one dated inspection
            ratingResponse.successValue()?.let {
                // The mapper is created here instead of being injected.
                val uiModel = HygieneRatingUiMapper().mapFromDomain(it)
                // inspectionDate is taken from the first inspection only, so an empty list or an
                // undated first inspection gives null and nothing is posted. In that case, and
                // when the call fails, hygieneRating keeps whatever value it already had.
                if (uiModel.inspectionDate != null)
                    mutable(hygieneRating).postValue(uiModel)
            }
        }
    }
}
