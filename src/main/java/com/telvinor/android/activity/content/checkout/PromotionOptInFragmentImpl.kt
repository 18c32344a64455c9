/*
 * Shows a promotion opt-in switch with the promotion's logo and description text. newInstance
 * stores the logo drawable, description and consent message in a Parcelable inside the arguments
 * bundle, and onCreateView reads them back to fill the views. onCreate injects viewModelFactory.
 * onViewCreated hides the switch while the view model reports a subscription. A click listener on
 * the root view toggles the switch and sends the opt-in state to the view model, together with the
 * consent message.
 */
package com.telvinor.android.activity.content.checkout

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsPromotionCampaign.ConsentMessage
import com.telvinor.android.checkout.newsletteroptin.NewsletterOptInFragment
import com.telvinor.promotions.databinding.FragmentPromotionsOptInBinding
import javax.inject.Inject

class PromotionOptInFragmentImpl : NewsletterOptInFragment() {

    private lateinit var binding: FragmentPromotionsOptInBinding

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The arguments are unparcelled again on every access. A fragment created without newInstance
     * arguments throws IllegalStateException here.
     */
    private val fragmentParams: Params
        get() = arguments?.getParcelable(ARGS) ?: error("PromotionOptInFragmentImpl requires args")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory is lateinit, so this injection must happen before anything reads the
        // factory.
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromotionsOptInBinding.inflate(inflater)

        fragmentParams.apply {
            binding.promotionLogo.setImageResource(drawableId)
            binding.newsletterOptInSwitch.setText(promotionDescription)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed. An
        // emission of true hides the switch, and false shows it.
        viewModel.isSubscribed().observe(viewLifecycleOwner, Observer {
            binding.newsletterOptInSwitch.isSwitchVisible(!it)
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSwitchToggle() {
        // Each tap on the whole root view flips the switch, then reads hasOptedIn. Because of that
        // order, the value sent is the one read after the toggle.
        view?.setOnClickListener {
            binding.newsletterOptInSwitch.toggle()
            viewModel.setOptedIn(hasOptedIn, fragmentParams.consentMessage)
        }
    }

    private class Params(
        val drawableId: Int,
        val promotionDescription: String,
        val consentMessage: ConsentMessage
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The fields are written in the order int, string, enum name. createFromParcel must read
         * them in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(drawableId)
            parcel.writeString(promotionDescription)
            parcel.writeString(consentMessage.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                // A null string makes the !! throw. A name that matches no ConsentMessage constant
                // makes valueOf throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel) =
                    Params(
                        parcel.readInt(),
                        parcel.readString()!!,
                        ConsentMessage.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int) = arrayOfNulls<Params?>(size)
            }
        }
    }

    companion object {
        private const val ARGS = "args"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun newInstance(
            drawableId: Int,
            promotionDescription: String,
            consentMessage: ConsentMessage
        ): PromotionOptInFragmentImpl {

            val fragment = PromotionOptInFragmentImpl()
            val args = Bundle()
            args.putParcelable(ARGS, Params(drawableId, promotionDescription, consentMessage))
            fragment.arguments = args
            return fragment
        }
    }
}
