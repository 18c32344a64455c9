/*
 * Binds the delivery address fields to DeliveryAddressViewModel in both directions. The view
 * model's address fills the fields, each edit sends all three values back, and returned errors are
 * set on their fields. Saved addresses are offered in a list picker dialog. The host must call
 * setRestaurantId before the view is created, pass dialog picks to onDialogListItemClicked, and
 * call onAuthenticationChanged after a sign-in.
 */
package com.telvinor.android.checkout.deliveryaddress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressViewModel.Field
import com.telvinor.android.checkout.deliveryaddress.model.AddNewAddressUiModel
import com.telvinor.android.checkout.deliveryaddress.model.UserAddressUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.databinding.CheckoutPostcodeCityFieldsBinding
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.android.ui.widget.TakeawayTextView

/**
 * The delivery address part of the checkout form: street and house number, postcode and city,
 * and for a signed-in user the saved addresses to pick from.
 */
class DeliveryAddressFragment : Fragment() {

    /**
     * Set by injection in onAttach; it must be set before viewModel is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[DeliveryAddressViewModel::class.java] }

    /**
     * Kept for onAuthenticationChanged; null makes the view model skip the postcode check.
     */
    private var restaurantId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delivery_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val street = view.findViewById<TakeawayEditText>(R.id.streetEdittext)
        val postcodeCity = CheckoutPostcodeCityFieldsBinding.bind(view.findViewById(R.id.postcodeCityFields))
        view.findViewById<TakeawayTextView>(R.id.deliveryAddressTitle).text = TextProvider.get("checkout2", "delivery_address", "title")
        street.hint = TextProvider.get("checkout2", "delivery_address", "street")
        postcodeCity.postcodeEdittext.hint = TextProvider.get("checkout2", "delivery_address", "postcode")
        postcodeCity.cityEdittext.hint = TextProvider.get("checkout2", "delivery_address", "city")
        val fields = mapOf(Field.STREET to street, Field.POSTCODE to postcodeCity.postcodeEdittext, Field.CITY to postcodeCity.cityEdittext)

        // True while the observer fills the fields, so the text watchers don't send a loaded
        // address back to be validated and saved again.
        var filling = false
        viewModel.address.observe(viewLifecycleOwner) { address ->
            filling = true
            street.setText(address?.streetNameAndHouseNumber?.text)
            postcodeCity.postcodeEdittext.setText(address?.postcode?.text)
            postcodeCity.cityEdittext.setText(address?.city?.text)
            filling = false
        }
        fields.values.forEach { field ->
            field.doAfterTextChanged {
                // All three values go out on any change, because the view model validates and
                // saves the address as a whole.
                if (!filling) viewModel.onAddressChanged(street.text.toString(), postcodeCity.postcodeEdittext.text.toString(), postcodeCity.cityEdittext.text.toString())
            }
        }
        // A field missing from the map gets a null error, which clears whatever error it showed
        // before.
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            fields.forEach { (field, text) -> text.error = errors[field] }
        }
        val savedAddresses = view.findViewById<TakeawayTextView>(R.id.savedAddressesButton)
        savedAddresses.text = TextProvider.get("checkout2", "delivery_address", "saved_addresses")
        viewModel.savedAddresses.observe(viewLifecycleOwner) { addresses ->
            savedAddresses.visibility = if (addresses.size > 1) View.VISIBLE else View.GONE
            savedAddresses.setOnClickListener {
                // Index 0 is the new-address label; index i is the address that
                // onSavedAddressPicked finds at i - 1.
                val options = addresses.map { if (it is UserAddressUiModel) it.streetAddress else TextProvider.get("checkout2", "delivery_address", "new_address") }
                TakeawayListPickerDialog.newInstance(savedAddresses.text.toString(), options, DIALOG_SAVED_ADDRESSES)
                    .show(parentFragmentManager, DIALOG_SAVED_ADDRESSES.toString())
            }
        }
        // Runs on every view creation, which refills the fields from what was saved.
        viewModel.load(restaurantId)
    }

    /**
     * A later change is used only by the next load, for example one started from
     * onAuthenticationChanged.
     */
    fun setRestaurantId(restaurantId: String?) {
        this.restaurantId = restaurantId
    }

    /** Signing in may have brought saved addresses: the address is prefilled again. */
    fun onAuthenticationChanged() {
        viewModel.load(restaurantId)
    }

    fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        // Index 0, the new-address option, leaves the fields as they are; picks from other dialog
        // types are ignored.
        if (dialogType == DIALOG_SAVED_ADDRESSES && optionIndex > 0) viewModel.onSavedAddressPicked(optionIndex)
    }

    companion object {
        /**
         * Tells this fragment's picker apart from other dialogs whose picks reach the host.
         */
        const val DIALOG_SAVED_ADDRESSES = 1
    }
}
