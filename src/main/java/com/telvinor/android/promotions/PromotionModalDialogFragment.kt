/*
 * Shows a promotion modal whose text and images come from a PromotionsViewModel shared with the
 * host activity. Once the view exists, it observes campaignUiModel and asks the view model to load
 * content by the name passed in the Params argument. Only a Success state whose data name matches
 * that name fills the layout. The close icon reports an interstitial banner close for the referral
 * screen, then dismisses. Params must be stored under ARGS before the view is created, since
 * reading them otherwise throws.
 */
package com.telvinor.android.promotions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsPromotionCampaign
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.utils.getIndexOrDefault
import com.telvinor.android.uimodel.UiState
import com.telvinor.promotions.databinding.PromotionModalDialogBinding

open class PromotionModalDialogFragment : DialogFragment() {

    /**
     * Must be assigned before viewModel is first read, in onViewCreated or on the close click, or
     * the lateinit access throws.
     */
    open lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: PromotionModalDialogBinding

    /**
     * Scoped to the activity, so this dialog gets the same instance as any other user of
     * PromotionsViewModel in that activity.
     */
    private val viewModel: PromotionsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(PromotionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromotionModalDialogBinding.inflate(inflater)
        binding.imageDismissDialog.setOnClickListener {
            viewModel.trackHasClosedPromotionBanner(
                fragmentParams.referralScreen,
                AnalyticsPromotionCampaign.BannerType.INTERSTITIAL
            )
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initModal(uiState: UiState<PromotionUiModel>) {
        if (contentIsValid(uiState)) {
            // Guards against a Success whose data or content is null; the layout is then left
            // unchanged.
            val content = uiState.data?.content ?: return
            binding.title.text = content.title
            binding.container.setBackgroundResource(content.background)
            binding.logo.setBackgroundResource(content.icon)
            // Only the first two body lines are shown; a missing one is given an empty string
            // instead.
            binding.bodyFirst.text = content.body.getIndexOrDefault(0, "")
            binding.bodySecond.text = content.body.getIndexOrDefault(1, "")
        }
    }

    private fun contentIsValid(uiState: UiState<PromotionUiModel>): Boolean {
        // Because the view model is shared, its state may belong to another campaign; a name
        // mismatch means the update is ignored.
        return uiState is UiState.Success && uiState.data?.name == fragmentParams.contentName
    }

    fun initViewModel() {
        viewModel.campaignUiModel.observe(viewLifecycleOwner, { uiState ->
            initModal(uiState)
        })

        viewModel.loadCampaignContent(fragmentParams.contentName)
    }

    /**
     * Re-read from arguments on each access rather than cached.
     */
    private val fragmentParams: Params
        get() = arguments?.getParcelable<Params>(ARGS) ?: throw IllegalStateException(
            "PromotionModalDialogFragment requires args")

    class Params(
        val contentName: String,
        val referralScreen: AnalyticsPromotionCampaign.BannerReferralScreen
    ) : Parcelable {
        // Write order must match the read order in createFromParcel; the enum is stored by name,
        // so valueOf throws on a name it does not know.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(contentName)
            dest.writeString(referralScreen.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(source: Parcel): Params {
                return Params(
                    source.readString()!!,
                    AnalyticsPromotionCampaign.BannerReferralScreen.valueOf(source.readString()!!)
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
