/*
 * Shows an order number and a logo on a screen that subclasses complete by supplying a ViewModel
 * factory. onCreate reads the number from the launching intent, hands it to the view model, then
 * observes the view model's state to fill the text, the close button and the logo. The activity is
 * its own coroutine scope, tied to a job that onDestroy cancels.
 */
package com.telvinor.android.ordernumber

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.orderdetails.R
import com.telvinor.android.ui.util.loadImageWithCacheSignature
import com.telvinor.android.ui.widget.TakeawayTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class OrderNumberActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Lazy, so the subclass must assign factory before the first access in onCreate.
     */
    val viewModel by lazy {
        ViewModelProvider(this, factory).get(OrderNumberViewModel::class.java)
    }

    abstract var factory : ViewModelProvider.Factory

    companion object {
        const val ORDER_NUMBER = "order_number"
    }

    private val job = Job()

    /**
     * Coroutines launched from this activity run on Dispatchers.Default, not on the main thread,
     * and are cancelled when it is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_number)
        // A missing extra throws IllegalStateException through error, so the screen cannot start
        // without a number.
        intent.getStringExtra(ORDER_NUMBER)?.let {
            viewModel.setOrderNumber(it)
            viewModel.loadInitialData()
        } ?: error("no order number")
        viewModel.uiState.observe(this, Observer { orderNumber ->
            findViewById<TakeawayTextView>(R.id.orderNumberText).text = orderNumber.orderNumber
            findViewById<ImageView>(R.id.orderNumberMinimize).setOnClickListener {
                finish()
            }
            // The logo load runs on Dispatchers.Default, and each new state launches another load.
            launch {
                loadImageWithCacheSignature(orderNumber.logoUrl) {
                    findViewById<AppCompatImageView>(R.id.orderNumberLogo).setImageDrawable(it)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
