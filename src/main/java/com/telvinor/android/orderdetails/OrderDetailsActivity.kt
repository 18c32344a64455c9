/*
 * Shows one order's details. onCreate reads OrderDetailsArguments from the intent, wires views to
 * OrderDetailsViewModel LiveData, then calls viewModel.init, and the summary, toolbar,
 * food-tracker web page, tipping and dine-in views fill in as values arrive. The companion builds
 * those arguments for the order-history, success-page and push-notification entry points.
 * Subclasses supply the view model factory, the customer support, promotion and tipping fragments,
 * and the navigation actions. The food tracker's load outcome lives in webViewState, which the
 * WebViewClient callbacks, a timeout and the retry button read and write, so only the first
 * outcome after each load changes the views.
 */
package com.telvinor.android.orderdetails

import android.content.Intent
import android.graphics.Shader
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.facebook.shimmer.ShimmerFrameLayout
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.isGooglePlayServicesAvailable
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.model.ProductDetails
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.promotions.PromotionBannerFragment
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderhistory.model.HistoryDeliveryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryPickupOrder
import com.telvinor.android.repositories.orderhistory.model.HistoryWrongOrder
import com.telvinor.android.repositories.payment.PaymentMethod
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.tipping.TipDriverFragment
import com.telvinor.android.tipping.TipDriverInfoFragment
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog
import com.telvinor.android.ui.util.TileDrawable
import com.telvinor.android.ui.widget.OrderNumberView
import com.telvinor.android.ui.widget.OrderSummaryView
import com.telvinor.android.ui.widget.TakeawayEmptyStateView
import com.telvinor.android.ui.widget.TakeawayImageView
import com.telvinor.android.ui.widget.TakeawayTextView
import com.telvinor.android.ui.widget.fromHTML
import com.telvinor.android.ui.widget.model.ExtraOrderItem

import java.math.BigDecimal

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implements the list picker listener only to pass clicks on to the tip fragment, and
 * CoroutineScope with the default dispatcher; nothing in this class launches on that scope.
 */
abstract class OrderDetailsActivity : AppCompatActivity(), TakeawayListPickerDialog.OnDialogItemClickedListener, CoroutineScope {

    /**
     * Every read returns Dispatchers.Default itself, so work launched in this scope runs off the
     * main thread and must switch back before touching views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Outcome of the current food tracker load. Either callback or the timeout can move it away
     * from LOADING, and nothing else can.
     */
    private enum class WebViewState {
        SUCCESS, FAILURE, LOADING
    }

    companion object {
        /**
         * Intent extra key under which onCreate expects the parcelable OrderDetailsArguments.
         */
        const val ARGS = "arguments"
        /**
         * Milliseconds after a URL is loaded before the tracker switches to its error view, unless
         * an outcome has already arrived.
         */
        private const val WEBVIEW_TIMEOUT = 10_000L
        private const val WEBVIEW_ANIMATION_DURATION = 1000L
        private const val WEBVIEW_ANIMATION_START_DELAY = 350L

        const val PROMOTION_BANNER_CONTENT_NAME = "AfterOrderBanner"

        /**
         * These tags let setup code find a fragment the FragmentManager restored after recreation,
         * instead of adding a second instance.
         */
        const val TAG_PROMOTION_BANNER_FRAGMENT = "TAG_PROMOTION_BANNER_FRAGMENT"
        const val TAG_TIPPING_FRAGMENT = "TAG_TIPPING_FRAGMENT"
        const val TAG_TIPPING_INFO_FRAGMENT = "TAG_TIPPING_INFO_FRAGMENT"

        /**
         * The food tracker is enabled only when the order carries a tracker URL. The order mode
         * follows the order's subtype, and wrong orders count as pickup. Example: a pickup order
         * with isOrderDineIn true gives DINE_IN, so setupOrderDetails shows the dine-in number
         * view instead of the tracker.
         */
        fun getOrderDetailsArguments(order: HistoryOrder): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = order.id,
                orderNumber = order.orderNumber,
                foodTrackerUrl = order.foodTrackerUrl,
                foodTrackerEnabled = order.foodTrackerUrl != null,
                restaurantId = order.restaurantId,
                restaurantName = order.restaurantName,
                restaurantLogoUrl = order.restaurantLogo,
                customerLocation = order.customerLocation,
                orderMode = when (order) {
                    is HistoryDeliveryOrder -> OrderMode.DELIVERY
                    is HistoryPickupOrder -> if (order.isOrderDineIn) OrderMode.DINE_IN else OrderMode.PICKUP
                    is HistoryWrongOrder -> OrderMode.PICKUP
                },
                showUpButton = true,
                showNewOrderButton = false,
                deliveryAreaId = order.deliveryAreaId,
                deliveryAreaName = order.deliveryAreaName,
                postcode = order.postcode,
                restaurantLatitude = order.restaurantLatitude,
                restaurantLongitude = order.restaurantLongitude
            )
        }

        /**
         * Used right after checkout, when there is no order id yet, so it is an empty string. The
         * tracker is always enabled, showUpButton false makes the toolbar show a close icon, and
         * the new-order row is shown. The takeawayPay and voucher amounts are fixed at zero.
         */
        fun getSuccessPageArguments(
            orderNumber: String,
            orderInformation: String,
            foodTrackerUrl: String,
            foodTrackerSharableUrl: String,
            restaurantId: String,
            restaurantName: String,
            restaurantLogoUrl: String,
            discount: BigDecimal,
            deliveryCost: BigDecimal,
            transactionCost: BigDecimal,
            paymentMethodReference: Int,
            totalPrice: BigDecimal
        ): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = "",
                orderNumber = orderNumber,
                foodTrackerUrl = foodTrackerUrl,
                foodTrackerSharableUrl = foodTrackerSharableUrl,
                foodTrackerEnabled = true,
                restaurantId = restaurantId,
                restaurantName = restaurantName,
                restaurantLogoUrl = restaurantLogoUrl,
                discount = discount,
                takeawayPay = BigDecimal.ZERO,
                voucher = BigDecimal.ZERO,
                deliveryCost = deliveryCost,
                transactionCost = transactionCost,
                paymentMethodReference = paymentMethodReference,
                totalPrice = totalPrice,
                showUpButton = false,
                showNewOrderButton = true,
                orderInformation = orderInformation
            )
        }

        /**
         * Same success-page arguments, for when the order number, tracker URLs and order
         * information are not yet known. They are null while foodTrackerEnabled stays true, so the
         * tracker views are set up and load whatever URL the view model later publishes.
         */
        fun getSuccessPageArguments(
            restaurantId: String,
            restaurantName: String,
            restaurantLogoUrl: String,
            discount: BigDecimal,
            deliveryCost: BigDecimal,
            transactionCost: BigDecimal,
            paymentMethodReference: Int,
            totalPrice: BigDecimal
        ): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = "",
                orderNumber = null,
                foodTrackerUrl = null,
                foodTrackerSharableUrl = null,
                foodTrackerEnabled = true,
                restaurantId = restaurantId,
                restaurantName = restaurantName,
                restaurantLogoUrl = restaurantLogoUrl,
                discount = discount,
                takeawayPay = BigDecimal.ZERO,
                voucher = BigDecimal.ZERO,
                deliveryCost = deliveryCost,
                transactionCost = transactionCost,
                paymentMethodReference = paymentMethodReference,
                totalPrice = totalPrice,
                showUpButton = false,
                showNewOrderButton = true,
                orderInformation = null
            )
        }

        /**
         * Carries only the order id; every other detail is null. Because orderMode and
         * customerLocation are null, setButtonSkeleton receives false as its first argument.
         */
        fun getPushNotificationActionArguments(orderId: String): OrderDetailsArguments {
            return OrderDetailsArguments(
                orderId = orderId,
                orderNumber = null,
                foodTrackerUrl = null,
                foodTrackerSharableUrl = null,
                foodTrackerEnabled = true,
                restaurantId = null,
                restaurantName = null,
                restaurantLogoUrl = null,
                customerLocation = null,
                orderMode = null,
                discount = null,
                takeawayPay = null,
                voucher = null,
                deliveryCost = null,
                transactionCost = null,
                paymentMethodReference = null,
                totalPrice = null,
                showUpButton = true,
                showNewOrderButton = false,
                deliveryAreaId = null,
                deliveryAreaName = null,
                postcode = null,
                restaurantLatitude = null
            )
        }
    }

    /**
     * Created on first access with the subclass's factory. viewModelFactory must be assigned
     * before onCreate reaches setupOrderDetails, whose first observer triggers this.
     */
    protected val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderDetailsViewModel::class.java)
    }

    /**
     * Starts as LOADING so the first page finish, error or timeout after the initial load is
     * accepted.
     */
    private var webViewState = WebViewState.LOADING
    /**
     * Kept so that onResume can ask the banner to reload its promotions.
     */
    private var promotionBannerFragment: PromotionBannerFragment? = null

    /**
     * Held so that activity results, new intents and list-picker clicks can be passed to the tip
     * fragment. It stays null for dine-in orders, where setupTipDriverComponent never runs.
     */
    private var tipDriverFragment: TipDriverFragment? = null
    /**
     * Set in setupTippingInfoFragment and opened from the tip fragment's info icon listener.
     */
    private var tipDriverInfoFragment: TipDriverInfoFragment? = null

    abstract var viewModelFactory: ViewModelProvider.Factory

    abstract fun newPromotionBannerFragment(): PromotionBannerFragment

    abstract fun trackScreenName()

    abstract fun getCustomerSupportFragment(orderNumber: String?): Fragment

    abstract fun createTipDriverFragment(): TipDriverFragment

    abstract fun newTipDriverInfoFragment(): TipDriverInfoFragment

    /**
     * Passed into every TipDriverArguments built from tipping data.
     */
    abstract val tippingPaymentReturnUrl: String

    /**
     * Class of the activity that the dine-in full-screen button launches, with the order number as
     * an extra.
     */
    abstract val orderNumberActivityType: Class<out OrderNumberActivity>

    /**
     * By default this shows an up arrow when showUpButton is true and a close icon otherwise, and
     * it ignores logoUrl and logoImageView. It runs again each time brandLogoUrl emits, so
     * overrides must tolerate repeated calls.
     */
    open fun setupToolbar(showUpButton: Boolean, logoUrl: String? = null, logoImageView: ImageView) {
        setSupportActionBar(findViewById(R.id.orderDetailsToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(if (showUpButton) R.drawable.ic_action_up_white else R.drawable.ic_action_close_white)
    }

    /**
     * Hook that runs just before the activity finishes from the toolbar home item.
     */
    open fun onUpButtonClicked() {}

    /**
     * Called when the new-order row is tapped; it does nothing unless overridden.
     */
    open fun placeNewOrder() {}

    /**
     * Called with each value the view model posts to reorder, after the summary button's loading
     * state has been cleared.
     */
    abstract fun reorder(orderDetails: ReorderData)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderDetails = intent.getParcelableExtra<OrderDetailsArguments>(ARGS)

        // Missing arguments end the activity before any layout or view model work, so every later
        // step may assume orderDetails is present.
        if (orderDetails == null) {
            TakeawayLog.log("OrderDetailsActivity - passed arguments is null")
            finish()
            return
        }

        // The layout must be set before setupOrderDetails and setupPromotionView, which look up
        // views and fragment containers by id.
        setContentView(R.layout.activity_order_details)

        dismissKeyboard(this)

        // All observers are registered before init runs with the same arguments. The error view's
        // retry calls init again without repeating this setup.
        setupOrderDetails(orderDetails)
        setupPromotionView()

        viewModel.init(orderDetails)
    }

    /**
     * Chooses the dine-in or regular layout from orderMode. It then binds the LiveData values that
     * both layouts share to the summary, toolbar, empty state and reorder button.
     */
    private fun setupOrderDetails(arguments: OrderDetailsArguments) {
        // The first flag is true only when both the order mode and the customer location are known
        // up front. It is false for push-notification arguments, which set both to null.
        findViewById<OrderSummaryView>(R.id.orderDetailsSummary).setButtonSkeleton(
            arguments.orderMode != null && arguments.customerLocation != null,
            true
        )

        // Dine-in orders show only the large order number view. The tracker, tipping and new-order
        // row are never set up for them.
        if (arguments.orderMode == OrderMode.DINE_IN) {
            setupOrderNumberView()
        } else {
            showRegularOrderView(arguments)
        }

        // The order number may be null here, as with push-notification arguments. The support
        // fragment gets the value as given and is not updated when the view model publishes a
        // number later.
        setupCustomerSupportButton(arguments.orderNumber)

        viewModel.emptyState.observe(this, Observer { emptyState ->
            TakeawayLog.log("Order details: emptyState onChanged, state: $emptyState")

            // Null means there is no empty state: the scroll content is shown and the empty view
            // is hidden. Any non-null state other than Error leaves both views unchanged.
            if (emptyState == null) {
                findViewById<ScrollView>(R.id.orderDetailsScrollView).visibility = View.VISIBLE
                findViewById<TakeawayEmptyStateView>(R.id.orderDetailsEmptyState).visibility = View.GONE
            } else if (emptyState is OrderDetailsEmptyState.Error) {
                findViewById<TakeawayEmptyStateView>(R.id.orderDetailsEmptyState).run {
                    // The tiled background is applied only if the drawable resolves.
                    ContextCompat.getDrawable(this@OrderDetailsActivity, R.drawable.history_order_foodtracker_background)?.let {
                        background = TileDrawable(it, Shader.TileMode.REPEAT)
                    }
                    // The whole-page error uses details_error_title. The tracker's error view in
                    // initFoodTrackerErrorState shares the message and button texts but uses
                    // error_title.
                    title = TextProvider.get("order_details", "empty_state", "details_error_title")
                    setMessage(TextProvider.get("order_details", "empty_state", "error_message"))
                    setButtonText(TextProvider.get("order_details", "empty_state", "error_button"))
                    // Retry re-runs init with the original arguments, and the existing observers
                    // receive the new values.
                    setOnButtonClickListener { viewModel.init(arguments) }
                    visibility = View.VISIBLE
                }

                findViewById<ScrollView>(R.id.orderDetailsScrollView).visibility = View.GONE
            }
        })

        // setupToolbar, the only place setSupportActionBar is called, runs only when brandLogoUrl
        // emits, even a null value. Until then no action bar is installed.
        viewModel.brandLogoUrl.observe(this, Observer { logoUrl ->
            setupToolbar(arguments.showUpButton, logoUrl, findViewById(R.id.brandLogoImageView))
        })

        viewModel.restaurantDetails.observe(this, Observer { restaurantDetails ->
            findViewById<OrderSummaryView>(R.id.orderDetailsSummary).run {
                setRestaurantName(restaurantDetails?.name)
                // The second argument is true only when the arguments carried no logo URL, as with
                // push-notification arguments.
                setRestaurantLogo(restaurantDetails?.logoUrl, arguments.restaurantLogoUrl == null)
            }
        })

        // Extra rows exist only for amounts above zero, because listOfNotNull drops the nulls. The
        // order is discount, delivery cost, takeawayPay, voucher, transaction cost, and deductions
        // are negated before formatting. Example: discount 2.50, delivery 0 and voucher 1.00 give
        // two rows, -2.50 and -1.00, formatted for viewModel.country and language.
        viewModel.orderContentDetails.observe(this, Observer { orderContentDetails ->
            findViewById<OrderSummaryView>(R.id.orderDetailsSummary).setOrderContents(
                products = orderContentDetails.products,

                extraItems = listOfNotNull(
                    orderContentDetails.discount
                        .takeIf { it > BigDecimal.ZERO }
                        ?.run {
                            negate()
                                .asCurrencyString(viewModel.country, viewModel.language)
                                .let { discountAmount ->
                                    ExtraOrderItem(TextProvider.get("takeaway", "order_history_dialog", "discount"), discountAmount)
                                }
                        },
                    orderContentDetails.deliveryCost
                        .takeIf { it > BigDecimal.ZERO }
                        ?.run {
                            asCurrencyString(viewModel.country, viewModel.language)
                                .let { deliveryCostAmount ->
                                    ExtraOrderItem(TextProvider.get("basket", "basket", "delivery_costs"), deliveryCostAmount)
                                }
                        },
                    orderContentDetails.takeawayPay
                        .takeIf { it > BigDecimal.ZERO && orderContentDetails.paymentMethodReference != PaymentMethod.PAYMENT_TAKEAWAY_PAY }
                        ?.run {
                            negate()
                                .asCurrencyString(viewModel.country, viewModel.language)
                                .let { takeawayPayAmount ->
                                    ExtraOrderItem(TextProvider.get("checkout", "payment", "takeaway_pay"), takeawayPayAmount)
                                }
                        },
                    orderContentDetails.voucher
                        .takeIf { it > BigDecimal.ZERO }
                        ?.run {
                            negate()
                                .asCurrencyString(viewModel.country, viewModel.language)
                                .let { voucherAmount ->
                                    ExtraOrderItem(TextProvider.get("basket", "basket", "voucher_discount"), voucherAmount)
                                }
                        },
                    orderContentDetails.transactionCost
                        .takeIf { it > BigDecimal.ZERO }
                        ?.run {
                            asCurrencyString(viewModel.country, viewModel.language)
                                .let { transactionCostAmount ->
                                    ExtraOrderItem(TextProvider.get("basket", "basket", "transaction_costs"), transactionCostAmount)
                                }
                        }
                ),

                totalPrice = orderContentDetails.totalPrice
                    .takeIf { it > BigDecimal.ZERO }
                    ?.run {
                        asCurrencyString(viewModel.country, viewModel.language)
                            .let { totalPriceAmount ->
                                ExtraOrderItem(
                                    TextProvider.get("takeaway", "order_history_dialog", "paid_with")
                                        .replace("\$paymentmethod", PaymentMethod.getName(orderContentDetails.paymentMethodReference)
                                            .run {
                                                TextProvider.get(first, second, third)
                                            }
                                        ),
                                    totalPriceAmount
                                )
                            }
                    }
            )
        })

        // Acts only while the tip container is visible, which only the tippingAvailability
        // observer sets. For dine-in orders tipDriverFragment is null, so nothing happens.
        viewModel.tippingData.observe(this, Observer { tippingData ->
            findViewById<FrameLayout>(R.id.tipTheDriverContainer).run {
                if (visibility == View.VISIBLE) {
                    tipDriverFragment?.init(
                        args = when (tippingData) {
                            is TippingData.OrderBased -> TipDriverArguments.OrderBased(
                                tippingData.orderId,
                                tippingData.orderTotal,
                                tippingPaymentReturnUrl,
                                isGooglePlayServicesAvailable()
                            )
                            is TippingData.RestaurantBased -> TipDriverArguments.RestaurantBased(
                                tippingData.restaurantId,
                                tippingData.orderInformation ?: "",
                                tippingData.orderTotal,
                                tippingPaymentReturnUrl,
                                isGooglePlayServicesAvailable()
                            )
                        },
                        orderNumber = tippingData.orderNumber
                    )
                }
            }
        })

        // When reorder is available, the summary button becomes a reorder button, and a tap keeps
        // it loading until the reorder observer clears it. When reorder is unavailable, only
        // setButtonText(null) is called.
        viewModel.reorderAvailable.observe(this, Observer { available ->
            if (available) {
                findViewById<OrderSummaryView>(R.id.orderDetailsSummary).run {
                    setButtonSkeleton(true, false)
                    setButtonText(TextProvider.get("order_details", "details", "button_reorder"))
                    setOnButtonClickListener {
                        viewModel.trackHasClickedReorder()
                        setButtonLoading(true)
                        viewModel.reorder()
                    }
                }
            } else {
                findViewById<OrderSummaryView>(R.id.orderDetailsSummary).setButtonText(null)
            }
        })

        // Each reorder value first ends the button's loading state, then hands the data to the
        // subclass.
        viewModel.reorder.observe(this, Observer { reorderData ->
            findViewById<OrderSummaryView>(R.id.orderDetailsSummary).setButtonLoading(false)
            reorder(reorderData)
        })
    }

    /**
     * Sets up the tracker, tipping and new-order row, then shows the order number text, which
     * fades in each time a number is published.
     */
    private fun showRegularOrderView(arguments: OrderDetailsArguments) {
        setupFoodTrackerComponent(arguments)
        setupTipDriverComponent()

        findViewById<LinearLayout>(R.id.orderDetailsNewOrder).visibility = if (arguments.showNewOrderButton) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.orderDetailsNewOrder).setOnClickListener { placeNewOrder() }

        findViewById<TakeawayTextView>(R.id.orderDetailsOrderNumber).visibility = View.VISIBLE
        viewModel.orderNumber.observe(this, Observer { orderNumber ->
            TakeawayLog.log("Order details: orderNumber onChanged $orderNumber")
            // The label is built as HTML with "#" and the number in bold; fromHTML turns it into
            // styled text. Example: number 1234 shows as the reference label followed by ":
            // #1234", with "#1234" in bold.
            findViewById<TakeawayTextView>(R.id.orderDetailsOrderNumber).text = fromHTML("${TextProvider.get("foodtracker", "popup", "order_reference")}: <strong>#$orderNumber</strong>")
            // Fades to full opacity over 450 ms after a 400 ms delay. The fade is visible only if
            // the text starts below full alpha.
            findViewById<TakeawayTextView>(R.id.orderDetailsOrderNumber).animate()
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(450)
                .setStartDelay(400)
                .start()
        })
    }

    /**
     * Hides the regular tracker, number text and new-order row, and shows the dine-in number view
     * filled from restaurant details and the order number.
     */
    private fun setupOrderNumberView() {
        findViewById<TakeawayTextView>(R.id.orderDetailsOrderNumber).visibility = View.GONE
        findViewById<FrameLayout>(R.id.orderDetailsFoodTracker).visibility = View.GONE
        findViewById<LinearLayout>(R.id.orderDetailsNewOrder).visibility = View.GONE

        findViewById<OrderNumberView>(R.id.dineInOrderNumberView).apply {
            visibility = View.VISIBLE

            viewModel.restaurantDetails.observe(this@OrderDetailsActivity, Observer {
                setDescription(it.name)
            })

            viewModel.orderNumber.observe(this@OrderDetailsActivity, Observer { orderNumber ->
                setOrderNumber(orderNumber)
                // The full-screen listener is replaced on each new number, so it always opens the
                // number activity with the latest value.
                setFullScreenButtonListener {
                    startActivity(
                        Intent(this@OrderDetailsActivity, orderNumberActivityType).apply {
                            putExtra(OrderNumberActivity.ORDER_NUMBER, orderNumber)
                        }
                    )
                }
            })
        }
    }

    /**
     * Tracker views are shown only when foodTrackerEnabled is true. Each URL the view model
     * publishes is then loaded into the WebView with a fresh client and a timeout.
     */
    private fun setupFoodTrackerComponent(arguments: OrderDetailsArguments) {
        if (arguments.foodTrackerEnabled) {
            findViewById<FrameLayout>(R.id.orderDetailsFoodTracker).visibility = View.VISIBLE
            findViewById<TakeawayImageView>(R.id.orderDetailsShareFoodTrackerButton).visibility = View.VISIBLE

            initWithSkeleton()
            initFoodTrackerErrorState()

            viewModel.foodTrackerWebViewUrl.observe(this@OrderDetailsActivity, Observer { url ->
                findViewById<WebView>(R.id.orderDetailsFoodTrackerWebView).run {
                    // A new client is installed for every URL value. Both callbacks feed
                    // setFoodTrackerErrorEnabled, and the LOADING checks let only the first
                    // outcome change the views.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // Only a finish while LOADING counts as success. A finish after an
                            // error or timeout leaves the error view up.
                            if (webViewState == WebViewState.LOADING) {
                                webViewState = WebViewState.SUCCESS
                                setFoodTrackerErrorEnabled(false)
                            }
                        }

                        // Any error this callback reports while the state is LOADING switches the
                        // tracker to its error view.
                        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                            super.onReceivedError(view, errorCode, description, failingUrl)
                            setFoodTrackerErrorEnabled(true)
                        }
                    }
                    loadUrl(url)
                    // Falls back to the error state when the page is still loading after the timeout
                    postDelayed({ setFoodTrackerErrorEnabled(true) }, WEBVIEW_TIMEOUT)
                }
            })
            // The share listener is replaced with each sharable value. It sends the value's
            // toString() as plain text through the system chooser, with no chooser title.
            viewModel.foodTrackerSharableData.observe(this@OrderDetailsActivity, Observer { sharableData ->
                findViewById<TakeawayImageView>(R.id.orderDetailsShareFoodTrackerButton).setOnClickListener {
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, sharableData.toString()),
                            null
                        )
                    )
                }
            })
        } else {
            // A disabled tracker hides both the tracker frame and its share button.
            findViewById<FrameLayout>(R.id.orderDetailsFoodTracker).visibility = View.GONE
            findViewById<TakeawayImageView>(R.id.orderDetailsShareFoodTrackerButton).visibility = View.GONE
        }
    }

    /**
     * Replace leaves only this fragment in the container. It runs on every onCreate, including
     * after recreation, and unlike the banner and tipping setup it does not look up a fragment by
     * tag first.
     */
    private fun setupCustomerSupportButton(orderNumber: String?) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.orderDetailsCustomerService,
                getCustomerSupportFragment(orderNumber)
            )
            .commit()
    }

    /**
     * Reuses a banner restored under its tag or takes a new one from the subclass, then commits it
     * into the banner container.
     */
    private fun setupPromotionView() {
        promotionBannerFragment = getPromotionBannerFragment()
        promotionBannerFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.promotionBanner, it, TAG_PROMOTION_BANNER_FRAGMENT)
                .commit()
        }
    }

    /**
     * commit() is asynchronous, so the banner may not be added yet on the first onResume.
     * loadPromotions runs only once isAdded is true.
     */
    private fun notifyPromotionsRefresh() {
        promotionBannerFragment?.run {
            if (isAdded) loadPromotions()
        }
    }

    /**
     * Forwards list picker clicks to the tip fragment. The click is dropped when none was set up,
     * as for dine-in orders.
     */
    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) {
        tipDriverFragment?.onDialogListItemClicked(optionIndex, dialogType)
    }

    /**
     * Only the home item is handled: the hook runs and the activity finishes, for both the up
     * arrow and the close icon. Other items return false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onUpButtonClicked()
            finish()
            return true
        }

        return false
    }

    /**
     * Runs on every resume, including the first after onCreate, so promotions refresh and the
     * screen is tracked each time the user returns.
     */
    override fun onResume() {
        super.onResume()
        notifyPromotionsRefresh()
        trackScreenName()
    }

    /**
     * Results are passed to the tip fragment unchanged after the default handling, and are dropped
     * when no tip fragment exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tipDriverFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The new intent is handed only to the tip fragment. It is not stored with setIntent, so
     * intent and the arguments read in onCreate stay as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tipDriverFragment?.onNewIntent(intent)
    }

    /**
     * Tiles the tracker background behind the top skeleton. Nothing changes if the drawable is
     * missing.
     */
    private fun initWithSkeleton() {
        ContextCompat.getDrawable(this, R.drawable.history_order_foodtracker_background)?.run {
            findViewById<ShimmerFrameLayout>(R.id.orderDetailsFoodTrackerSkeletonTop)
                .background = TileDrawable(this, Shader.TileMode.REPEAT)
        }
    }

    /**
     * Configures the tracker's error view once. Its button resets the state to LOADING and reloads
     * the URL the view model last published, so the callbacks decide the outcome again. No new
     * timeout is posted for this reload.
     */
    private fun initFoodTrackerErrorState() {
        findViewById<TakeawayEmptyStateView>(R.id.orderDetailsFoodTrackerEmptyState).apply {
            background = null
            title = TextProvider.get("order_details", "empty_state", "error_title")
            setMessage(TextProvider.get("order_details", "empty_state", "error_message"))
            setButtonText(TextProvider.get("order_details", "empty_state", "error_button"))
            setOnButtonClickListener {
                webViewState = WebViewState.LOADING
                this@OrderDetailsActivity.findViewById<WebView>(R.id.orderDetailsFoodTrackerWebView).loadUrl(viewModel.foodTrackerWebViewUrl.value)
            }
        }
    }

    /**
     * Shows the error view for true or the tracker page for false, and moves the summary,
     * new-order row and bottom block to match. Error requests are ignored unless the state is
     * LOADING, so a timeout after success or a second error does nothing. Success requests are not
     * checked here; onPageFinished checks the state first.
     */
    private fun setFoodTrackerErrorEnabled(enabled: Boolean) {
        TakeawayLog.log("Order details: setFoodTrackerErrorEnabled($enabled)")

        if (enabled && webViewState != WebViewState.LOADING) return
        else if (enabled) webViewState = WebViewState.FAILURE

        // The skeleton fades out for both outcomes.
        findViewById<ShimmerFrameLayout>(R.id.orderDetailsFoodTrackerSkeleton1)
            .animate()
            .alpha(0f)
            .setDuration(250)
            .start()

        if (enabled) {
            findViewById<ShimmerFrameLayout>(R.id.orderDetailsFoodTrackerSkeletonTop).stopShimmer()

            findViewById<TakeawayEmptyStateView>(R.id.orderDetailsFoodTrackerEmptyState).visibility = View.VISIBLE
            // Moves the following views up by the web view height minus the inner error height
            // plus one normal button. Example: 300, 200 and 48 px give -300 + 200 - 48 = -148 px.
            val offset = (-resources.getDimensionPixelSize(R.dimen.food_tracker_webview_height) +
                resources.getDimensionPixelSize(R.dimen.food_tracker_inside_height) -
                resources.getDimensionPixelSize(R.dimen.button_size_normal)).toFloat()

            findViewById<OrderSummaryView>(R.id.orderDetailsSummary).animate()
                .translationY(offset)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()

            findViewById<LinearLayout>(R.id.orderDetailsNewOrder).animate()
                .translationY(offset)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()

            findViewById<LinearLayout>(R.id.orderDetailsBottom).animate()
                .translationY(offset)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(350)
                .start()

            // INVISIBLE rather than GONE, so the WebView keeps its layout space while the error
            // view is shown. The views stay shifted: the reset below is for the tracker page.
            findViewById<WebView>(R.id.orderDetailsFoodTrackerWebView).visibility = View.INVISIBLE
            return
        } else {
            // The error view is hidden with INVISIBLE rather than GONE, and the page becomes
            // visible again.
            findViewById<TakeawayEmptyStateView>(R.id.orderDetailsFoodTrackerEmptyState).visibility = View.INVISIBLE
            findViewById<WebView>(R.id.orderDetailsFoodTrackerWebView).visibility = View.VISIBLE
        }

        // All three views animate back to their layout positions over 350 ms, which undoes any
        // earlier error offset.
        findViewById<OrderSummaryView>(R.id.orderDetailsSummary).animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()

        findViewById<LinearLayout>(R.id.orderDetailsNewOrder).animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()

        findViewById<LinearLayout>(R.id.orderDetailsBottom).animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(350)
            .start()
    }

    /**
     * Reuses a restored tip fragment found by tag or creates one, commits it into the tip
     * container and keeps the reference for forwarding. Tipping data and availability then
     * configure it, and the info sheet is set up last.
     */
    private fun setupTipDriverComponent() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_TIPPING_FRAGMENT) as TipDriverFragment?
            ?: createTipDriverFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.tipTheDriverContainer, fragment, TAG_TIPPING_FRAGMENT)
            .commit()
        tipDriverFragment = fragment

        viewModel.tippingData.observe(this, Observer { tippingData ->
            val orderNumber = tippingData.orderNumber ?: ""

            findViewById<FrameLayout>(R.id.tipTheDriverContainer).run {
                if (visibility == View.VISIBLE) {
                    tipDriverFragment?.init(
                        args = when (tippingData) {
                            is TippingData.OrderBased -> TipDriverArguments.OrderBased(
                                tippingData.orderId,
                                tippingData.orderTotal,
                                tippingPaymentReturnUrl,
                                isGooglePlayServicesAvailable()
                            )
                            is TippingData.RestaurantBased -> TipDriverArguments.RestaurantBased(
                                tippingData.restaurantId,
                                tippingData.orderInformation ?: "",
                                tippingData.orderTotal,
                                tippingPaymentReturnUrl,
                                isGooglePlayServicesAvailable()
                            )
                        },
                        orderNumber = orderNumber
                    )
                }
            }

            // The info fragment is looked up by tag rather than through the field. The result is
            // null while no fragment with that tag is in the manager yet.
            getTipDriverInfoFragment()?.setOrderNumber(orderNumber)
            // The info click listener is reset for each tippingData value so that it tracks the
            // current order number.
            tipDriverFragment?.setOnInfoIconClickListener {
                tipDriverFragment?.trackHasTipInfoClicked(orderNumber)
                tipDriverInfoFragment?.open()
            }
        })

        // A disabled availability never hides the container, so once shown it stays visible.
        // setUserHasTipped runs only when hasTipped is exactly true, so a null value counts as not
        // tipped.
        viewModel.tippingAvailability.observe(this, Observer { availability ->
            if (availability.enabled) {
                findViewById<FrameLayout>(R.id.tipTheDriverContainer).visibility = View.VISIBLE
                if (availability.hasTipped == true) {
                    tipDriverFragment?.setUserHasTipped(availability)
                }
            }
        })

        setupTippingInfoFragment()
    }

    /**
     * Uses the same reuse-or-create pattern as the tip fragment, then passes the view model's
     * country and the scrim view to init.
     */
    private fun setupTippingInfoFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_TIPPING_INFO_FRAGMENT) as TipDriverInfoFragment?
            ?: newTipDriverInfoFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.tippingInfoBottomSheetContainer, fragment, TAG_TIPPING_INFO_FRAGMENT)
            .commit()
        tipDriverInfoFragment = fragment

        // init runs on every setup, including for a fragment restored by tag.
        tipDriverInfoFragment?.init(viewModel.country, findViewById(R.id.tippingInfoBottomSheetScrim))
    }

    /**
     * Returns a restored banner if the manager has one under the tag, otherwise a new one from the
     * subclass.
     */
    private fun getPromotionBannerFragment() =
        supportFragmentManager.findFragmentByTag(TAG_PROMOTION_BANNER_FRAGMENT) as PromotionBannerFragment? ?: newPromotionBannerFragment()

    /**
     * May return null, because there is no fallback to a new fragment here.
     */
    private fun getTipDriverInfoFragment() =
        supportFragmentManager.findFragmentByTag(TAG_TIPPING_INFO_FRAGMENT) as TipDriverInfoFragment?

    override fun onDestroy() {
        super.onDestroy()
        TakeawayLog.log("Order details: onDestroy")
    }

    /**
     * Each product becomes its id followed by ",key" for every side-dish key and a closing ";".
     * Product "12" with keys "a" and "b" gives "12,a,b;", and an empty or missing side-dish map gives "12;".
     */
    fun List<ProductDetails>.format(): String {
        // Side-dish keys follow the map's own key iteration order.
        return joinToString("") { product ->
            "${product.productId}${product.sideDishes?.keys?.joinToString("") { ",$it" }.orEmpty()};"
        }
    }
}
