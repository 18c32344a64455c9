/*
 * Runs in one of two modes, chosen by whether the "consent" argument is present. With it,
 * confirming goes to AgeVerificationViewModel and cancelling only closes the dialog. Without it,
 * the consent comes from MenuViewModel, whose confirm, cancel and seen-tracking calls are used
 * instead. Both view models are scoped to the activity, so the screens that open this dialog share
 * them.
 */
package com.telvinor.android.ageverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.databinding.FragmentAgeVerificationBinding
import com.telvinor.android.menu.uimodel.ConsentRequiredUiModel

/**
 * Asks for consent before a product for adults goes into the basket, confirmed (the product is
 * added) or cancelled: the consent given in the "consent" argument, as a product's details ask
 * for it, else the menu's pending one. The subclass supplies the view model factory.
 */
abstract class AgeVerificationFragment : AppCompatDialogFragment() {

    abstract var factory: ViewModelProvider.Factory

    private val menuViewModel by lazy { ViewModelProvider(requireActivity(), factory)[MenuViewModel::class.java] }

    private val ageVerificationViewModel by lazy { ViewModelProvider(requireActivity(), factory)[AgeVerificationViewModel::class.java] }

    private val askedConsent by lazy { arguments?.getSerializable(CONSENT) as ConsentRequiredUiModel? }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAgeVerificationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With neither an argument nor a pending consent, there is nothing to show, and the dialog
        // closes at once.
        val consent = askedConsent ?: menuViewModel.consentRequired.value ?: return dismiss()
        val binding = FragmentAgeVerificationBinding.bind(view)
        binding.ageVerificationToolbar.title = consent.title
        with(binding.ageVerificationContent) {
            ageVerificationDescription.text = consent.description
            ageVerificationConfirm.text = consent.confirmButtonText
            ageVerificationCancel.text = consent.cancelButtonText
            ageVerificationConfirm.setOnClickListener {
                // dismiss follows the confirm call right away, without waiting for the basket
                // result.
                if (askedConsent != null) ageVerificationViewModel.confirmConsent(consent) else menuViewModel.confirmConsentPopup(consent)
                dismiss()
            }
            ageVerificationCancel.setOnClickListener { cancel() }
        }
        // A tap on the scrim counts as a cancel, the same as the cancel button.
        binding.ageVerificationScrim.setOnClickListener { cancel() }
        // Only the menu's popup is reported as seen, with the product's size id.
        if (askedConsent == null) menuViewModel.trackRestrictionPopupSeen(consent.productToAdd.sizeId)
    }

    private fun cancel() {
        if (askedConsent == null) menuViewModel.cancelConsentPopup()
        dismiss()
    }

    companion object {
        const val CONSENT = "consent"
    }
}
