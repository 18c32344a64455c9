/*
 * Shows a dialog that lists the available countries and switches the app to the one the user taps.
 * getContent injects the repositories, inflates the layout and registers an observer on
 * configRepository.countryList with observeForever. Each emission adds one row per country to
 * contentList. Tapping a row changes the country, rebuilds the sidebar, notifies the activity,
 * tracks a client id for users who are not logged in, restarts RestaurantListActivity and closes
 * the dialog. Because the observer is not bound to a lifecycle, dismiss must remove it.
 */
package com.telvinor.android.activity.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.ext.isTablet
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.ui.widget.TakeawayTextView
import javax.inject.Inject

class CountrySelectDialog(activity: TakeawayActivity<*>) : CleanedTakeawayDialog(activity, TextProvider.get("takeaway", "sidebar", "select_country"), false, !activity.isTablet(), false, dividerVisible = true) {
    companion object {
        const val TAG = "COUNTRY_SELECT_DIALOG"
    }

    override fun getTag() = TAG

    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var clientIdsRepository: ClientIdsRepository
    @Inject lateinit var trackingManager: TrackingManager
    private lateinit var contentMessage: TakeawayTextView
    private lateinit var contentList: LinearLayout

    private val observer: Observer<List<Country>> = Observer { countryList ->
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        for (country in countryList) {
            val countryItemView = inflater.inflate(R.layout.country_selector_dialog_item, null)
            val lang = configRepository.currentLanguage.iso
            // Uses the name for the current language and falls back to the English entry when that
            // language has no translation.
            val countryName = country.name.map[lang] ?: country.name.map[Language.EN.iso]

            countryItemView.findViewById<TakeawayTextView>(R.id.title).text = countryName
            // The Country is stored in the row's tag so the click handler can read it back from
            // the clicked view.
            countryItemView.tag = country
            countryItemView.setOnClickListener {
                val selectedCountry = it.tag as Country
                configRepository.changeCountry(selectedCountry)
                activity.sidebar.setup()
                activity.onCountryChanged(true)

                // When anonymous change some data, we need to track it without use userID
                if (!userRepository.user.isLoggedIn) {
                    trackingManager.trackUserId(clientIdsRepository.getClientId(selectedCountry))
                }

                val restaurantListActivityIntent = Intent(activity, RestaurantListActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing RestaurantListActivity in the task is
                // brought forward and the activities above it are finished.
                restaurantListActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                ContextCompat.startActivity(context, restaurantListActivityIntent, null)
                close()
            }

            contentList.addView(countryItemView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.dialogContainer).setPadding(0, 0, 0, 0)
    }

    override fun getContent(): View {
        val component = TakeawayApplication.orderFlowComponent
        // Injection has to run before observeForever, because the observer reads configRepository.
        // If orderFlowComponent is null, the !! throws.
        component!!.inject(this)

        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Content xml
        val contentView = layoutInflater.inflate(R.layout.country_selector_dialog, null)

        this.contentMessage = contentView.findViewById(R.id.contentMessage)
        this.contentList = contentView.findViewById(R.id.contentList)

        // Content text
        this.contentMessage.text = TextProvider.get("takeaway", "country_popup", "country_unavailable")

        // If countryList already holds a value, LiveData calls the observer right away. That works
        // because contentList was assigned above.
        configRepository.countryList.observeForever(observer)

        return contentView
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the observer here keeps it from adding rows to a dismissed dialog and from
        // holding the dialog in memory.
        configRepository.countryList.removeObserver(observer)
    }

}
