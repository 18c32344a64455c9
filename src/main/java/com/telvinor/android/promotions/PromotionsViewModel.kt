/*
 * Loads promotion campaigns, keeps the contents of enabled campaigns that match a requested name
 * and are not dismissed, maps the first match to a UI model and publishes it as Loading, Success
 * or Error on campaignUiModel. Link taps are routed to one of two link events by link type.
 * Dismissing a promotion records it through a use case and then reruns the same load. The tracking
 * methods pass banner events to trackingManager.
 */
package com.telvinor.android.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.promotions.usecase.GetHasDismissedPromotion
import com.telvinor.android.core.promotions.usecase.GetPromotions
import com.telvinor.android.core.promotions.usecase.SetHasDismissedPromotion
import com.telvinor.android.domain.promotions.model.PromotionsDomainModel
import com.telvinor.android.promotions.mapper.CampaignUiMapper
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromotionsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getPromotions: GetPromotions,
    private val getNewsletterSubscription: GetNewsletterSubscription,
    private val getNewsletterOptInState: GetNewsletterOptInState,
    private val getHasDismissedPromotion: GetHasDismissedPromotion,
    private val setHasDismissedPromotion: SetHasDismissedPromotion,
    private val campaignUiMapper: CampaignUiMapper
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Exposed read-only but written through mutable(); every write goes through notifyObservers on
     * the main dispatcher.
     */
    val campaignUiModel: LiveData<UiState<PromotionUiModel>> = MutableLiveData()
    /**
     * Receives the link policy for URL and LOCALE_URL links.
     */
    val openLinkInBrowser: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()
    /**
     * Receives the link policy for INTERNAL links.
     */
    val openLinkInParent: LiveData<PromotionUiModel.LinkPolicy> = SingleLiveEvent()

    /**
     * Loading is set before updateState starts its own coroutine, so observers see Loading before
     * any result.
     */
    fun loadCampaignContent(contentName: String) {
        launch {
            notifyObservers(UiState.Loading())
            updateState(contentName)
        }
    }

    fun linkPromotion(uiModel: PromotionUiModel) {
        // A null linkPolicy or any other link type reaches the else branch and emits nothing;
        // postValue allows calls from any thread.
        when (uiModel.linkPolicy?.linkType) {
            PromotionUiModel.LinkType.URL -> {
                mutable(openLinkInBrowser).postValue(uiModel.linkPolicy)
            }

            PromotionUiModel.LinkType.INTERNAL -> {
                mutable(openLinkInParent).postValue(uiModel.linkPolicy)
            }

            PromotionUiModel.LinkType.LOCALE_URL -> {
                mutable(openLinkInBrowser).postValue(uiModel.linkPolicy)
            }

            else -> Unit
        }
    }

    /**
     * Does nothing when dismissPolicy is null or not dismissible; the persistent flag is true only
     * for PERSISTENT.
     */
    fun dismissPromotion(uiModel: PromotionUiModel) {
        launch {
            uiModel.dismissPolicy?.let {
                if (it.dismissible) {
                    setHasDismissedPromotion.execute(
                        SetHasDismissedPromotion.Parameters(
                            uiModel.id,
                            it.persistenceType == PromotionUiModel.PersistenceType.PERSISTENT
                        )
                    )
                    // Reloads with the model's name as the content name, without setting Loading
                    // first.
                    updateState(uiModel.name)
                }
            }
        }
    }

    /**
     * Example: enabled campaign "A" has contents "banner" and "footer", and campaign "B" is
     * disabled; for "banner" only A's banner is kept, unless key "A_banner" is stored as
     * dismissed, and it is renamed "A_banner". Failed newsletter or dismissal lookups count as
     * false. A null campaign list gives Success(null), while no mapped model gives Error.
     */
    private fun updateState(contentName: String) {
        launch {
            val campaigns = loadCampaigns()
            campaigns?.apply {
                val newsletterSubscription =
                    getNewsletterSubscription.execute("").successValue()?.subscribed
                        ?: false
                val hasAcceptedNewsletterOptIn =
                    getNewsletterOptInState.execute().successValue() ?: false

                // Keeps the matching, not yet dismissed contents of enabled campaigns,
                // renamed to "<campaign>_<content>"
                val promotions = this
                    .filter { it.enabled }
                    .flatMap { campaign ->
                        campaign.content
                            .filter { it.name == contentName }
                            .filterNot { content ->
                                getHasDismissedPromotion.execute(GetHasDismissedPromotion.Parameters("${campaign.name}_${content.name}")).successValue()
                                    ?: false
                            }
                            .map { it.copy(name = "${campaign.name}_${it.name}") }
                    }

                // The newsletter flag is true if the user is subscribed or has opted in; only the
                // first mapped model is shown.
                var uiModel = campaignUiMapper.mapFromDomain(
                    promotions,
                    contentName,
                    newsletterSubscription || hasAcceptedNewsletterOptIn,
                    configRepository.languageIsCountryDefault()
                ).firstOrNull()

                if (uiModel == null) {
                    notifyObservers(UiState.Error())
                } else {
                    notifyObservers(UiState.Success(uiModel))
                }
            } ?: run {
                notifyObservers(UiState.Success(null))
            }
        }
    }

    /**
     * Setting LiveData.value needs the main thread, so this switches to Dispatchers.Main.
     */
    private suspend fun notifyObservers(state: UiState<PromotionUiModel>) {
        withContext(Dispatchers.Main) {
            mutable(campaignUiModel).value = state
        }
    }

    /**
     * Returns null when the use case gives no success value or has no campaigns.
     */
    private suspend fun loadCampaigns(): List<PromotionsDomainModel.Campaign>? {
        return getPromotions.execute().successValue()?.campaigns
    }

    fun trackHasSeenPromotionBanner(
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType
    ) {
        // Reports a seen banner with the caller's banner type and a fixed banner message.
        trackingManager
            .trackHasSeenBanner(
                analyticsTitleManager.hasSeenBanner,
                referralScreen,
                bannerType,
                AnalyticsPromotionCampaign.BannerMessage.EURO_2020
            )
    }

    /**
     * Reports a click with the banner type fixed to TOP.
     */
    fun trackHasClickedPromotionBanner(referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen) {
        trackingManager
            .trackHasClickedBanner(
                analyticsTitleManager.hasClickedBanner,
                referralScreen,
                AnalyticsPromotionCampaign.BannerType.TOP,
                AnalyticsPromotionCampaign.BannerMessage.EURO_2020
            )
    }

    fun trackHasClosedPromotionBanner(
        referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen,
        bannerType: AnalyticsPromotionCampaign.BannerType
    ) {
        // Reports the close through the seen-banner call, passing the closed-banner title.
        trackingManager
            .trackHasSeenBanner(
                analyticsTitleManager.hasClosedBanner,
                referralScreen,
                bannerType,
                AnalyticsPromotionCampaign.BannerMessage.EURO_2020
            )
    }
}
