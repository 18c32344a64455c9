/*
 * Runs a checkout form screen that hosts two child fragments, one for the delivery address and one
 * for personal details, both looked up by id in the inflated layout. Callers build its arguments
 * with createExtras, and if that parcel is missing the screen navigates up. Otherwise it sets up
 * the toolbar, asks the view model to check sign-in state and order mode, and observes both values
 * to show or hide the sign-in area, the address section and the matching title. The sign-in button
 * starts the login intent passed in the arguments, and a successful result triggers a new sign-in
 * check. Back, toolbar up and the done button all close the keyboard and pop the back stack.
 */
package com.telvinor.android.checkout.personaldetails.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.deliveryaddress.DeliveryAddressFragment
import com.telvinor.android.checkout.personaldetails.PersonalDetailsFragment
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.activity.transitionExitToScrimEnterSlideUp
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import javax.inject.Inject
import androidx.appcompat.widget.Toolbar

abstract class CheckoutFormDetailsFragment : Fragment(), TakeawayListPickerDialog.OnDialogItemClickedListener {

    companion object {
        /**
         * Request code for the login activity, matched again in onActivityResult.
         */
        const val REQUEST_CODE_LOGIN = 431
        const val ARG_PARAM_KEY = "params_key"

        fun createExtras(
            restaurantId: String,
            loginIntent: Intent
        ): Bundle {
            val args = Bundle()
            args.putParcelable(ARG_PARAM_KEY, CheckoutFormParams(restaurantId, loginIntent))
            return args
        }

        /**
         * Hand-written Parcelable: writeToParcel writes the restaurant id and then the Intent, and
         * createFromParcel must read them back in that same order.
         */
        data class CheckoutFormParams(val restaurantId: String, val loginActivityIntent: Intent) :
            Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(restaurantId)
                parcel.writeParcelable(loginActivityIntent, flags)
            }

            companion object CREATOR : Parcelable.Creator<CheckoutFormParams> {
                /**
                 * The !! asserts throw if either value is missing from the parcel.
                 */
                override fun createFromParcel(parcel: Parcel): CheckoutFormParams {
                    return CheckoutFormParams(
                        parcel.readString()!!,
                        parcel.readParcelable<Intent>(CheckoutFormParams::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<CheckoutFormParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read once, on first access. It is null when the bundle has no value under ARG_PARAM_KEY, and
     * requireArguments throws if no arguments were set.
     */
    val params by lazy {
        requireArguments().getParcelable<CheckoutFormParams>(ARG_PARAM_KEY)
    }
    /**
     * Created lazily, so the injected factory must be set before first use, or the lateinit access
     * throws.
     */
    private val viewModel by lazy {
        viewModelFactory.create(
            CheckoutFormDetailsViewModel::class.java
        )
    }

    private lateinit var deliveryAddressFragment: DeliveryAddressFragment
    private lateinit var personalDetailsFragment: PersonalDetailsFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_checkout_form, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without params the screen cannot work, so it leaves before any observer, listener or
        // child fragment field is set up.
        if (params == null) {
            TakeawayLog.log("CheckoutFormParams is null")
            findNavController().navigateUp()
            return
        }
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(view.checkoutToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        view.checkoutToolbar.setNavigationOnClickListener { goBack() }
        viewModel.checkIsUserSignedIn()
        viewModel.checkOrderMode()
        // LiveData only delivers to observers while the view lifecycle is at least started, so
        // this runs after the child fragment fields below have been assigned.
        viewModel.isUserLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                deliveryAddressFragment.onAuthenticationChanged()
                personalDetailsFragment.onAuthenticationChanged()
                view.signInLayout.visibility = View.GONE
            } else {
                view.signInLayout.visibility = View.VISIBLE
            }
        }
        viewModel.orderMode.observe(viewLifecycleOwner) { orderMode ->
            if (orderMode == OrderMode.DELIVERY) {
                view.deliveryAddressFragment.visibility = View.VISIBLE
                view.checkoutToolbar.title = TextProvider.get("checkout2", "address_and_personal_details", "header")
            } else {
                view.deliveryAddressFragment.visibility = View.GONE
                view.checkoutToolbar.title = TextProvider.get("checkout2", "personal_details", "title")
            }
        }
        // The cast throws if the layout has no DeliveryAddressFragment under this id.
        deliveryAddressFragment =
            childFragmentManager.findFragmentById(R.id.deliveryAddressFragment) as DeliveryAddressFragment
        deliveryAddressFragment.setRestaurantId(params?.restaurantId)
        personalDetailsFragment =
            childFragmentManager.findFragmentById(R.id.personalDetailsFragment) as PersonalDetailsFragment

        view.signinButton.setOnClickListener {
            TakeawayLog.log("Checkout Overview - Sign in button clicked.")
            trackSignIn()
            // If there is no login intent, the listener returns early with no launch and no
            // transition, but trackSignIn has already run.
            startActivityForResult(params?.loginActivityIntent ?: return@setOnClickListener, REQUEST_CODE_LOGIN)
            requireActivity().transitionExitToScrimEnterSlideUp()
        }

        view.doneButton.setOnClickListener {
            goBack()
        }

        // The callback is bound to this fragment's lifecycle, so it stops handling back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login re-checks the state. A cancelled login leaves the sign-in layout
        // as it was.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            viewModel.checkIsUserSignedIn()
        }
    }

    override fun onDialogListItemClicked(
        optionIndex: Int,
        dialogType: Int
    ) {
        // Picker results are only handled by the address child, which reads dialogType itself.
        deliveryAddressFragment.onDialogListItemClicked(optionIndex, dialogType)
    }

    private fun goBack() {
        requireActivity().dismissKeyboard()
        findNavController().popBackStack()
    }

    /**
     * Subclasses supply the analytics call made before the login screen opens.
     */
    protected abstract fun trackSignIn()
}

/**
 * Each access runs findViewById again, and nothing is cached.
 */
private val View.checkoutToolbar get() = findViewById<Toolbar>(R.id.checkoutToolbar)
private val View.signInLayout get() = findViewById<View>(R.id.signInLayout)
/**
 * Inside the fragment, view.deliveryAddressFragment resolves to this View extension and not to the
 * child fragment field, because the receiver is a View.
 */
private val View.deliveryAddressFragment get() = findViewById<View>(R.id.deliveryAddressFragment)
private val View.signinButton get() = findViewById<View>(R.id.signinButton)
private val View.doneButton get() = findViewById<View>(R.id.doneButton)
