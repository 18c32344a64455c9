/*
 * Shows one promotional banner for the content named in the fragment's arguments, keeping it
 * hidden until the shared view model reports matching data. newInstance stores the content name
 * and referral screen as a parcelable Params under ARGS. onViewCreated registers three view-model
 * observers and only then requests the content. A successful state with no data dismisses the
 * banner, while a successful state whose name equals the requested content fills the banner, shows
 * it and records a view event. Banner clicks go to the view model, and the fragment reacts to two
 * link streams: one opens a custom tab, the other calls onPromotionalBannerClicked.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.BannerReferralScreen
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.ui.browser.ChromeCustomTabsTools
import com.telvinor.android.uimodel.UiState
import com.telvinor.promotions.databinding.FragmentPromotionBannerBinding

open class PromotionBannerFragment : Fragment() {

    companion object {
        const val ARGS = "args"

        fun newInstance(
            contentName: String,
            referralScreen: BannerReferralScreen
        ): PromotionBannerFragment = PromotionBannerFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(
                    ARGS,
                    Params(contentName, referralScreen)
                )
            }
        }
    }

    /**
     * Read again from the arguments on every access, and throws IllegalStateException if the
     * fragment has no Params under ARGS.
     */
    internal val fragmentParams get() = arguments?.getParcelable<Params>(ARGS) ?: error("PromotionBannerFragment requires args")
    /**
     * Scoped to the activity, so every fragment in that activity that uses this provider shares
     * one instance; viewModelFactory must be assigned before the first access in onViewCreated.
     */
    internal val viewModel: PromotionsViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory).get(PromotionsViewModel::class.java) }
    private lateinit var binding: FragmentPromotionBannerBinding

    open lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * If this is still unassigned when a parent link arrives, the resulting exception is caught
     * and logged in openLinkInParent instead of crashing.
     */
    lateinit var onPromotionalBannerClicked: (PromotionUiModel.LinkPolicy) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPromotionBannerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Banner is hidden by default
        view.visibility = View.GONE

        with(viewModel) {
            campaignUiModel.observe(viewLifecycleOwner) { initBanner(it) }
            openLinkInBrowser.observe(viewLifecycleOwner) { openLinkInBrowser(it) }
            openLinkInParent.observe(viewLifecycleOwner) { openLinkInParent(it) }
        }

        // Called after the observers are registered, so any state emitted for this request reaches
        // initBanner.
        loadPromotions()
    }

    fun loadPromotions() {
        viewModel.loadCampaignContent(fragmentParams.contentName)
    }

    private fun openLinkInBrowser(linkPolicy: PromotionUiModel.LinkPolicy) {
        // Only browser links are tracked as clicks here; parent links are left to the callback.
        viewModel.trackHasClickedPromotionBanner(fragmentParams.referralScreen)
        ChromeCustomTabsTools.openCustomTab(requireContext(), linkPolicy.destination, null)
    }

    private fun openLinkInParent(linkPolicy: PromotionUiModel.LinkPolicy) {
        try {
            onPromotionalBannerClicked(linkPolicy)
        } catch (error: Exception) {
            TakeawayLog.log(error)
        }
    }

    private fun initBanner(uiState: UiState<PromotionUiModel>) {
        // A successful state with null data hides the banner; a successful state for a different
        // content name, or any non-success state, leaves the banner unchanged.
        if (shouldHideBanner(uiState)) {
            binding.promotionalBanner.dismiss()
        } else if (contentIsValid(uiState)) {
            view?.visibility = View.VISIBLE

            uiState.data?.let { promotionUiModel ->
                val content = promotionUiModel.content
                with(binding.promotionalBanner) {
                    // With no dismiss policy, the banner can be dismissed.
                    dismissable = promotionUiModel.dismissPolicy?.dismissible ?: true
                    title = content.title
                    // Paragraphs are separated by a blank line, so a body of ["A", "B"] becomes
                    // "A\n\nB".
                    body = content.body.joinToString(separator = "\n\n", transform = { it.toString() })
                    setLogo(content.icon)
                    setBackground(content.background)
                    // Tracks the close first, hides the banner at once, then hands the model to
                    // the view model for dismissal.
                    setCloseAction(
                        View.OnClickListener {
                            viewModel.trackHasClosedPromotionBanner(fragmentParams.referralScreen, AnalyticsPromotionCampaign.BannerType.TOP)
                            binding.promotionalBanner.dismiss()
                            viewModel.dismissPromotion(promotionUiModel)
                        }
                    )
                    setExpandAction(
                        View.OnClickListener {
                            viewModel.linkPromotion(promotionUiModel)
                        }
                    )
                    show()
                }

                with(viewModel) {
                    // Recorded every time a matching successful state is delivered, not just the
                    // first time.
                    trackHasSeenPromotionBanner(fragmentParams.referralScreen, AnalyticsPromotionCampaign.BannerType.TOP)
                }
            }
        }
    }

    private fun shouldHideBanner(uiState: UiState<PromotionUiModel>): Boolean {
        return uiState is UiState.Success && uiState.data == null
    }

    private fun contentIsValid(uiState: UiState<PromotionUiModel>): Boolean {
        // Compares against the requested name, so states meant for another banner that shares this
        // view model are ignored.
        return uiState is UiState.Success && uiState.data?.name == fragmentParams.contentName
    }

    class Params(
        val contentName: String,
        val referralScreen: BannerReferralScreen
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Field order here must match createFromParcel; the enum is written by its name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(contentName)
                writeString(referralScreen.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    Params(
                        contentName = readString()!!,
                        referralScreen = BannerReferralScreen.valueOf(readString()!!)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Params>(size)
            }
        }
    }
}
