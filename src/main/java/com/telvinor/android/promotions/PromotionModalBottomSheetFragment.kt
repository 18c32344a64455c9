/*
 * Shows a promotional campaign in a bottom sheet that starts hidden and loads its content through
 * a view model shared with the host activity. The sheet is filled only when a successful state
 * names the campaign given in the fragment arguments. Show and the dismiss button report seen and
 * closed events for an interstitial banner, then expand or hide the sheet. An optional scrim view,
 * passed in after the view exists, fades with the sheet's slide and is removed once the sheet is
 * hidden.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.BannerReferralScreen
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.BannerType
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.utils.getIndexOrDefault
import com.telvinor.android.ui.behavior.TakeawayBottomSheetBehaviour
import com.telvinor.android.uimodel.UiState
import com.telvinor.promotions.databinding.PromotionModalSheetBinding

open class PromotionModalBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be assigned before viewModel is first read, or the lateinit access throws.
     */
    open lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: PromotionModalSheetBinding

    /**
     * Scoped to the activity, so this fragment and others using the same activity scope share one
     * instance; reading it before the fragment is attached throws.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(PromotionsViewModel::class.java)
    }

    /**
     * Re-read from the arguments on every access; throws when the arguments or the ARGS entry are
     * missing.
     */
    internal val fragmentParams: Params
        get() = arguments?.run {
            getParcelable<Params>(ARGS)
        } ?: throw IllegalStateException("PromotionModalBottomSheetFragment requires args")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromotionModalSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden first so that arriving content only makes the view visible; expanding is left to
        // show.
        hide()
        initViewModel()
    }

    fun initViewModel() {
        viewModel.campaignUiModel.observe(viewLifecycleOwner, Observer(::initModal))
        viewModel.loadCampaignContent(fragmentParams.contentName)
    }

    /**
     * A behavior that is not hideable does not accept the hidden state, so isHideable is set
     * first.
     */
    fun hide() {
        bottomSheetBehaviour.run {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The seen event is tracked on every call, even if no valid content has arrived yet.
     */
    fun show() {
        viewModel.trackHasSeenPromotionBanner(
            referralScreen = fragmentParams.referralScreen,
            bannerType = BannerType.INTERSTITIAL
        )

        bottomSheetBehaviour.run { state = BottomSheetBehavior.STATE_EXPANDED }
    }

    /**
     * Needs the created view, because bottomSheetBehaviour reads the view's parent.
     */
    fun setViewScrim(viewScrim: View) {
        setupViewScrimListener(viewScrim)
    }

    private fun initModal(uiState: UiState<PromotionUiModel>) {
        // Loading, error and other-campaign states are ignored, so the sheet keeps whatever it
        // last showed.
        if (uiState.contentIsValid()) {
            view?.visibility = View.VISIBLE

            uiState.data?.run {
                content.apply {
                    binding.title.text = title
                    binding.container.setBackgroundResource(background)
                    binding.logo.setBackgroundResource(icon)
                    // A one-element body fills the first paragraph and leaves the second empty;
                    // entries past index 1 are not shown.
                    binding.bodyFirst.text = body.getIndexOrDefault(0, "")
                    binding.bodySecond.text = body.getIndexOrDefault(1, "")
                }

                // The listener is replaced each time a valid state arrives.
                binding.imageDismissDialog.setOnClickListener {
                    viewModel.trackHasClosedPromotionBanner(
                        referralScreen = fragmentParams.referralScreen,
                        bannerType = BannerType.INTERSTITIAL
                    )
                    hide()
                }
            }
        }
    }

    private fun UiState<PromotionUiModel>.contentIsValid(): Boolean {
        // With contentName "summer", a success whose data is named "winter" returns false.
        return this is UiState.Success && this.data?.name == fragmentParams.contentName
    }

    /**
     * Looked up again on every access; the cast fails when the view is null.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(view?.parent as View)

    /**
     * The cast throws if the sheet's behavior is not a TakeawayBottomSheetBehaviour.
     */
    private fun setupViewScrimListener(viewScrim: View) {
        viewScrim.setOnClickListener {
            hide()
        }

        (bottomSheetBehaviour as TakeawayBottomSheetBehaviour<View>).run {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            // With collapsing skipped and no peek height, the sheet moves only between expanded
            // and hidden.
            isSkipCollapsed = true
            peekHeight = 0
            // The scrim fades with the sheet and disappears once the sheet is hidden
            onSlide = { _, slideOffset ->
                viewScrim.alpha = slideOffset
            }
            // Only the hidden state removes the scrim; dragging and settling keep it visible.
            onStateChanged = { _, newState ->
                viewScrim.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    class Params(val contentName: String, val referralScreen: BannerReferralScreen) : Parcelable {
        /**
         * The write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(contentName)
            writeString(referralScreen.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                // Throws on a null string or on a screen name that is not a BannerReferralScreen
                // constant.
                return Params(
                    contentName = parcel.readString()!!,
                    referralScreen = BannerReferralScreen.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {
        const val ARGS = "args"
    }
}
