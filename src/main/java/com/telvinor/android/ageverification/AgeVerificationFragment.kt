package com.telvinor.android.ageverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.menu.databinding.FragmentAgeVerificationBinding

/**
 * Asks for consent before a product for adults goes into the basket: the menu's pending consent,
 * confirmed (the product is added) or cancelled. The subclass supplies the view model factory.
 */
abstract class AgeVerificationFragment : AppCompatDialogFragment() {

    abstract var factory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(requireActivity(), factory)[MenuViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAgeVerificationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val consent = viewModel.consentRequired.value ?: return dismiss()
        val binding = FragmentAgeVerificationBinding.bind(view)
        binding.ageVerificationToolbar.title = consent.title
        with(binding.ageVerificationContent) {
            ageVerificationDescription.text = consent.description
            ageVerificationConfirm.text = consent.confirmButtonText
            ageVerificationCancel.text = consent.cancelButtonText
            ageVerificationConfirm.setOnClickListener {
                viewModel.confirmConsentPopup(consent)
                dismiss()
            }
            ageVerificationCancel.setOnClickListener { cancel() }
        }
        binding.ageVerificationScrim.setOnClickListener { cancel() }
        viewModel.trackRestrictionPopupSeen(consent.productToAdd.sizeId)
    }

    private fun cancel() {
        viewModel.cancelConsentPopup()
        dismiss()
    }
}
