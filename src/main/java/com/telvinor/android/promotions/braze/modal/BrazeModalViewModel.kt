/*
 * Chooses the modal once, when the view model is built, from Braze's cached content cards. It
 * exposes the modal as UI state, plus a one-off link to open. A tap logs the click and emits the
 * card's link. Closing marks the card dismissed, so later view models skip it, and clears the
 * state.
 */
package com.telvinor.android.promotions.braze.modal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braze.Braze
import com.telvinor.android.braze.card.CustomBrazeCard
import com.telvinor.android.braze.card.cardInterface.ButtonCard
import com.telvinor.android.braze.card.cardInterface.UrlModal
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject

/** The in-app modal: the first content card that Braze holds for a modal and that was not dismissed. */
class BrazeModalViewModel @Inject constructor(braze: Braze) : ViewModel() {

    /**
     * Dismissed cards are skipped, and the first card that CustomBrazeCard.fromCard maps to a
     * non-null value wins.
     */
    private val modal: CustomBrazeCard? = braze.getCachedContentCards()
        .filterNot { it.isDismissed }
        .firstNotNullOfOrNull { CustomBrazeCard.fromCard(it) }

    /** The modal while it shows; null once it was closed. */
    val campaignUiModel: LiveData<UiState<CustomBrazeCard>?> = MutableLiveData(modal?.let { UiState.Success(it) })
    val openLink: LiveData<String> = SingleLiveEvent()

    fun handleOnClick() {
        // After onClose the state is null, so later taps do nothing.
        val modal = campaignUiModel.value?.data ?: return
        modal.card?.logClick()
        (openLink as SingleLiveEvent).value = when (modal) {
            is ButtonCard -> modal.clickBehavior()
            is UrlModal -> modal.url()
            else -> modal.onClickBehavior
        }
    }

    fun onClose() {
        campaignUiModel.value?.data?.card?.isDismissed = true
        (campaignUiModel as MutableLiveData).value = null
    }
}
