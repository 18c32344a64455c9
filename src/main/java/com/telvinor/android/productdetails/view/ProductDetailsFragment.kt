/*
 * Shows one product size in a bottom sheet, where the user picks additions and a quantity and adds
 * the item to the basket. onViewCreated builds a ConcatAdapter of section adapters, wires the
 * input widgets to ProductDetailsViewModel and feeds the view model's LiveData back into the
 * adapters, toolbar, button and sheet. loadProductSize starts loading only after every observer is
 * registered. Each add-to-basket result is routed to closing the sheet, an age check, a snackbar
 * or a dialog. Closing always hides the sheet first and dismisses only once it reports
 * STATE_HIDDEN, which is when the activity learns of a successful add.
 */
package com.telvinor.android.productdetails.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.postDelayed
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.additivesallergens.info.AdditivesAllergensInfo
import com.telvinor.android.ageverification.AgeVerificationFragment
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProviderImpl
import com.telvinor.android.common.ext.isTalkbackEnabled
import com.telvinor.android.productdetails.R
import com.telvinor.android.productdetails.databinding.FragmentProductDetailsBinding
import com.telvinor.android.productdetails.uimodel.AddProductToBasketResultUiModel
import com.telvinor.android.productdetails.uimodel.ProductDetailsUiModel
import com.telvinor.android.productdetails.viewmodel.ProductDetailsViewModel
import com.telvinor.android.ui.dialog.TakeawayAlertDialog
import com.telvinor.android.ui.dialog.callback.DialogCallback
import com.telvinor.android.ui.fragment.MaxWidthBottomSheetDialogFragment
import com.telvinor.android.ui.util.ElevationScrollListener
import com.telvinor.android.ui.widget.ImageDialogFragment
import com.telvinor.android.ui.widget.applyTakeawayStyle

/**
 * Subclasses supply the view model factory, the handler for tapped food info and the age
 * verification screen. The factory must be set before the first use of either view model, which
 * happens in onViewCreated.
 */
abstract class ProductDetailsFragment : MaxWidthBottomSheetDialogFragment() {

    abstract fun onFoodInfoClicked(info: AdditivesAllergensInfo)

    abstract var viewModelFactory: ViewModelProvider.Factory

    abstract fun createAgeVerificationFragment(): AgeVerificationFragment

    private val viewModel: ProductDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductDetailsViewModel::class.java)
    }

    /**
     * Scoped to the activity, not the fragment, so any fragment of the same activity that uses
     * this factory gets the same instance.
     */
    private val ageVerificationViewModel: AgeVerificationViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(AgeVerificationViewModel::class.java)
    }

    /**
     * Read lazily, so a missing argument throws only on first access, in onViewCreated.
     */
    private val productSizeId by lazy {
        arguments?.getString(PRODUCT_SIZE_ID) ?: throw IllegalStateException("product size id is required")
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so this throws only when there are no arguments
     * at all.
     */
    private val addedToBasketCallbackCode by lazy {
        arguments?.getInt(ADD_TO_BASKET_DIALOG_CALLBACK_CODE) ?: throw IllegalStateException("addToBasket callback code is required")
    }

    /**
     * Null while there is no dialog or it is not a BottomSheetDialog, so every use below is
     * null-safe.
     */
    private val behavior: BottomSheetBehavior<out View>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    private lateinit var binding: FragmentProductDetailsBinding

    /**
     * Restored from the saved state and written back on save; nothing in this class changes it in
     * between.
     */
    private var scrollY = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets peekHeight to 0, which is the condition showFragment checks before it runs.
        setupBottomSheetBehavior()
        scrollY = savedInstanceState?.getInt(SCROLL_POSITION) ?: 0
        val productDetailsHeaderAdapter = ProductDetailsHeaderAdapter { imageUrl ->
            showImageDialog(imageUrl)
        }

        val productAdditionsAdapter =
            ProductAdditionsAdapter(viewModel::toggleAdditionSelection) { info ->
                onFoodInfoClicked(info)
            }

        val productWarningsAdapter = ProductWarningsAdapter()

        val productInfoAdapter = ProductInfoAdapter { email ->
            onDisclaimerContactClicked(email)
        }
        // The sections appear in the order they are added; the info section is appended last, only
        // once grocery details arrive.
        val adapter = ConcatAdapter()

        adapter.addAdapter(productDetailsHeaderAdapter)
        adapter.addAdapter(productWarningsAdapter)
        adapter.addAdapter(productAdditionsAdapter)

        binding.productDetailsListItems.adapter = adapter

        binding.productDetailsToolbar.setNavigationOnClickListener {
            close()
        }

        binding.productDetailsQuantitySelector.setOnIncrementClicked {
            viewModel.incrementQuantity()
        }
        binding.productDetailsQuantitySelector.setOnDecrementClicked {
            viewModel.decrementQuantity()
        }
        binding.productDetailsAddToBasketButton.setOnClickListener {
            viewModel.addToBasket()
        }

        // Each emission resets the scroll listeners and the button state from the newest details.
        viewModel.productDetails.observe(viewLifecycleOwner) { productDetails ->
            productDetailsHeaderAdapter.setProductDetails(productDetails)
            setupToolbar(productDetails)
            setProductAvailability(productDetails.inStock, productDetails.outOfStockTitle)
        }

        // The list turns the light color when there are additions and white otherwise; an empty
        // list is not submitted, so the additions adapter keeps whatever it held before.
        viewModel.listItems.observe(viewLifecycleOwner) { listItems ->
            activity?.let { activity ->
                if (listItems.isNotEmpty()) {
                    productAdditionsAdapter.submitList(listItems)
                    binding.productDetailsListItems.setBackgroundColor(activity.getColor(R.color.light))
                } else {
                    binding.productDetailsListItems.setBackgroundColor(activity.getColor(R.color.white))
                }
            }
        }

        viewModel.groceryItemDetails.observe(viewLifecycleOwner) { items ->
            if (items.isNotEmpty()) {
                adapter.addAdapter(productInfoAdapter)
                productInfoAdapter.submitList(items)
            }
        }

        viewModel.productWarnings.observe(viewLifecycleOwner) { warnings ->
            productWarningsAdapter.submitList(warnings)
        }

        viewModel.showFragment.observe(viewLifecycleOwner) { showFragment ->
            showFragment(showFragment.fullscreen, savedInstanceState == null)
        }

        viewModel.quantity.observe(viewLifecycleOwner) { quantity ->
            binding.productDetailsQuantitySelector.setNumber(quantity)
        }

        viewModel.addToBasketResult.observe(viewLifecycleOwner) { addToBasketResult ->
            handleAddToBasketResult(addToBasketResult)
        }

        // Called after all observers exist, so the first emissions reach the adapters.
        viewModel.loadProductSize(productSizeId)

        // A confirmed age consent closes this sheet as well.
        ageVerificationViewModel.consentConfirmed.observe(viewLifecycleOwner) {
            close()
        }
    }

    private fun setupBottomSheetBehavior() {
        // Hideable with skipCollapsed means the sheet moves straight between expanded and hidden;
        // peek 0 marks it as not yet sized.
        with(behavior) {
            this?.isHideable = true
            this?.skipCollapsed = true
            this?.peekHeight = 0
            this?.isFitToContents = true
        }
    }

    private fun setupToolbar(productItem: ProductDetailsUiModel) {
        // Cleared first so that repeated product emissions do not stack duplicate listeners.
        binding.productDetailsListItems.clearOnScrollListeners()
        binding.productDetailsListItems.addOnScrollListener(
            ElevationScrollListener(
                binding.productDetailsListItems,
                binding.productDetailsToolbar,
            ),
        )

        binding.productDetailsListItems.addOnScrollListener(
            DetailsScrollListener(
                productItem = productItem,
                fragment = this,
            ),
        )
    }

    private fun showImageDialog(imageUrl: String) {
        viewModel.trackImageSelect()
        val imageFragment = ImageDialogFragment.newInstance(imageUrl)
        imageFragment.show(childFragmentManager, TAG_IMAGE_DIALOG)
    }

    /**
     * When out of stock, the button is disabled, shows the given title and the selector hides but
     * keeps its space; otherwise the button label follows viewModel.buttonText.
     */
    private fun setProductAvailability(inStock: Boolean, outOfStockTitle: String) {
        binding.productDetailsAddToBasketButton.isEnabled = inStock

        if (!inStock) {
            binding.productDetailsAddToBasketButton.text = outOfStockTitle
            binding.productDetailsQuantitySelector.visibility = View.INVISIBLE
        } else {
            viewModel.buttonText.observe(viewLifecycleOwner, AvailabilityObserver(binding.productDetailsAddToBasketButton))
        }
    }

    private fun onDisclaimerContactClicked(supportEmail: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email; the
        // recipient goes in EXTRA_EMAIL as an array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(supportEmail),
            )
            // The subject ends with a random case number of CUSTOMER_SUPPORT_NUMBER_LENGTH
            // characters, e.g. " - [<case label> #" plus 8 characters and "]".
            putExtra(
                Intent.EXTRA_SUBJECT,
                TextProviderImpl[T.menu.info.aa_email_subject] +
                    " - [${TextProviderImpl[T.takeaway.sidebar.mail_subject_case]} #${
                        RandomStringGenerator.generateRandomString(
                            CUSTOMER_SUPPORT_NUMBER_LENGTH,
                        )
                    }]",
            )
            putExtra(
                Intent.EXTRA_TEXT,
                TextProviderImpl[T.foodtracker.popup.mail_body],
            )
        }

        activity?.startActivity(
            Intent.createChooser(
                intent,
                TextProviderImpl[T.takeaway.sidebar.email_client_selector],
            ),
        )
    }

    /**
     * Works only while peekHeight is 0. A full-screen request keeps it at 0 and expands; a partial
     * request sets a non-zero peek, so later calls do nothing.
     */
    private fun showFragment(fullScreen: Boolean, animate: Boolean) {
        if (behavior?.peekHeight == 0) {
            // Runs after ANIMATION_START_DELAY ms; measuredHeight of the root is read inside this
            // block.
            view?.postDelayed(ANIMATION_START_DELAY) {
                val parent = binding.root.parent as View
                if (fullScreen) {
                    behavior?.peekHeight = 0
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager

                    // Window metrics are used above API level R, and the display height is used
                    // otherwise.
                    val screenHeight = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        windowManager.currentWindowMetrics.bounds.height()
                    } else {
                        windowManager.defaultDisplay.height
                    }
                    // Status and navigation bar insets are removed, leaving the height the sheet
                    // can fill.
                    val visibleScreenHeight = screenHeight - requireActivity().window.decorView.rootWindowInsets.systemWindowInsetTop -
                        requireActivity().window.decorView.rootWindowInsets.systemWindowInsetBottom

                    val containerHeight = binding.root.measuredHeight
                    // Peek is START_RATIO of the larger of visible height and content height.
                    // Example: visible 2000, content 1200 gives 1500; content 2400 gives 1800.
                    val peekHeight = (
                        when {
                            containerHeight < visibleScreenHeight -> visibleScreenHeight.toFloat()
                            else -> containerHeight.toFloat()
                        }
                        ) * START_RATIO

                    val peekHeightInt = peekHeight.toInt()

                    // The sheet starts shifted down by the peek height and is moved back to 0
                    // below, animated or at once.
                    parent.translationY = peekHeightInt.toFloat()
                    behavior?.peekHeight = peekHeightInt
                    // Part of the content that does not fit into the peek height; the footer is lifted by it
                    val footerOffset = if (containerHeight < peekHeightInt) 0 else containerHeight - peekHeightInt
                    binding.productDetailsFooter.translationY = -footerOffset.toFloat()

                    val callback = FragmentSheetCallback(this, footerOffset)
                    behavior?.addBottomSheetCallback(callback)

                    if (animate) {
                        parent
                            .animate()
                            .translationY(0F)
                            .setInterpolator(DecelerateInterpolator())
                            .setDuration(ANIMATION_DURATION)
                            .start()
                    } else {
                        parent.translationY = 0F
                    }
                }
            }
        }
    }

    /**
     * Every result type of AddProductToBasketResultUiModel is handled here.
     */
    private fun handleAddToBasketResult(addToBasketResult: AddProductToBasketResultUiModel) {
        when (addToBasketResult) {
            is AddProductToBasketResultUiModel.Success -> {
                close()
                // The talkback message is shown as a toast only when TalkBack is on.
                with(requireContext()) {
                    if (this.isTalkbackEnabled()) {
                        Toast.makeText(requireContext(), addToBasketResult.talkbackMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            is AddProductToBasketResultUiModel.ConsentRequired -> {
                val ageVerificationFragment = createAgeVerificationFragment()
                // The consent model is passed under the key "consent" and the age screen is shown
                // over this sheet as a child dialog.
                ageVerificationFragment.arguments = bundleOf("consent" to addToBasketResult.uiModel)
                ageVerificationFragment.show(childFragmentManager, TAG_AGE_VERIFICATION)
            }
            is AddProductToBasketResultUiModel.ErrorToast -> {
                val snackbar = Snackbar.make(
                    binding.root,
                    addToBasketResult.toastMessage,
                    Snackbar.LENGTH_LONG,
                )

                snackbar.applyTakeawayStyle(R.drawable.ic_info_white).show()
            }
            is AddProductToBasketResultUiModel.ErrorDialog -> {
                TakeawayAlertDialog(requireActivity())
                    .setTitle(addToBasketResult.dialogTitle)
                    .setMessage(addToBasketResult.dialogMessage)
                    .setPositiveButton(addToBasketResult.dialogButton)
                    .show()
            }
        }
    }

    /**
     * The callback added here is never removed, and each call adds another one.
     */
    private fun close() {
        behavior?.apply {
            this.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dismissal waits for STATE_HIDDEN so the hide animation can finish first.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                            val addToBasketResult = viewModel.addToBasketResult.value
                            // The activity gets the callback code only if the latest result is
                            // Success, so closing by toolbar or consent reports nothing unless an
                            // earlier add succeeded.
                            if (addToBasketResult is AddProductToBasketResultUiModel.Success) {
                                (requireActivity() as? DialogCallback)?.onDialogResult(addedToBasketCallbackCode)
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                },
            )
            // Setting the state starts the hide; dismissal follows in the callback above.
            this.state = BottomSheetBehavior.STATE_HIDDEN
            viewModel.trackItemDetailsDismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Besides the dialog's own state, the value restored in onViewCreated is written back.
        outState.putInt(SCROLL_POSITION, scrollY)
    }

    companion object {
        const val PRODUCT_SIZE_ID = "product_size_id"
        const val ADD_TO_BASKET_DIALOG_CALLBACK_CODE = "callback_code"
        const val TAG_IMAGE_DIALOG = "imagedialog"
        const val TAG_AGE_VERIFICATION = "ageverification"
        const val SCROLL_POSITION = "scroll_position"
        /**
         * Both times are in milliseconds.
         */
        const val ANIMATION_START_DELAY: Long = 100
        const val ANIMATION_DURATION: Long = 200
        /**
         * Share of the sheet height shown as the first peek.
         */
        const val START_RATIO = 0.75f
        const val CUSTOMER_SUPPORT_NUMBER_LENGTH = 8
    }
}
