/*
 * Shows the restaurants as a flat list of section headers and restaurant cards, fed by
 * RestaurantListViewModel's cards LiveData. onAttach injects the fields. onViewCreated attaches
 * the adapter and the observer, handles a pending reorder, then loads. A reorder intent changes
 * the selected location and order mode and forwards its products to a new MenuCardActivity.
 * Tapping a card opens that restaurant's menu.
 */
package com.telvinor.android.activity.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.analytics.AnalyticsOrderModeMapper
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.RestaurantListViewModel
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.ui.widget.TakeawayTextView

/**
 * The restaurant list: a section of the open restaurants, then one of the closed ones. Tapping a
 * restaurant opens its menu. RestaurantListContent_MembersInjector fills the fields.
 */
class RestaurantListContent : TakeawayContent<RestaurantListActivity>() {

    lateinit var featureToggleRepository: FeatureToggleRepository
    lateinit var factory: ViewModelInjectionFactory
    lateinit var analyticsTitleManager: AnalyticsTitleManager
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager
    lateinit var trackingManager: TrackingManager
    lateinit var analyticsSearchQueryMapper: AnalyticsSearchQueryMapper
    lateinit var basketRepository: BasketRepository
    lateinit var userRepository: UserRepository
    lateinit var userFlagRepository: UserFlagsRepositoryImpl
    lateinit var deliveryTypeMapper: AnalyticsOrderModeMapper
    lateinit var uiOrderModeMapper: UiOrderModeMapper

    /**
     * Scoped to this fragment, unlike the menu's activity-scoped view model, and built by factory
     * rather than the inherited viewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, factory)[RestaurantListViewModel::class.java] }
    /**
     * Created with the fragment, not the view, so a recreated view gets the same adapter and the
     * cards last submitted.
     */
    private val adapter = CardAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.restaurant_list_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.restaurantList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RestaurantListContent.adapter
        }
        // Only a success changes the list; other states leave the last cards shown.
        viewModel.cards.observe(viewLifecycleOwner) { state ->
            if (state is UiState.Success) {
                adapter.submit(state.data)
                // The countries may have loaded with the list, so the sidebar names the country now.
                takeawayActivity.sidebar.setup()
            }
        }
        // Runs before reload, so the load starts after the reorder's location and order mode are
        // stored.
        reorder(requireActivity().intent)
        reload()
    }

    override fun reload() {
        // Results arrive through the cards observer set up in onViewCreated.
        viewModel.load()
    }

    /**
     * An order's page asked to order it again: its location and order mode become the app's, and
     * the restaurant's menu opens with the order's products for the basket.
     */
    private fun reorder(intent: Intent) {
        // Both extras must be present; an intent without either one only shows the list.
        val restaurantId = intent.getStringExtra(MenuCardActivity.EXTRA_RESTAURANT_ID) ?: return
        val orderList = intent.getStringExtra(MenuCardContent.EXTRA_ORDER_LIST) ?: return
        // Removed so that a recreated view, which reads the same intent, does not reorder again.
        intent.removeExtra(MenuCardContent.EXTRA_ORDER_LIST)
        // The intent's postcode takes precedence over the location's own. Without a location the
        // selected one stays.
        intent.getParcelableExtra<RestaurantListLocation>("restaurantlist_location")?.let { location ->
            getSelectedLocation.selectedLocationRepository.selectedLocation = SelectedLocation.Postcode(
                deliveryAreaId = location.deliveryAreaId,
                postcode = intent.getStringExtra("postcode") ?: location.postcode
            )
        }
        // Stored through the Application's Dataset, which writes it to preferences.
        intent.getParcelableExtra<OrderMode>("order_mode")?.let { (requireActivity().application as Dataset).orderMode = it }
        // The restaurant list stays beneath. MenuCardContent adds the products once its menu has
        // loaded.
        startActivity(
            Intent(requireContext(), MenuCardActivity::class.java)
                .putExtra(MenuCardActivity.EXTRA_RESTAURANT_ID, restaurantId)
                .putExtra(MenuCardContent.EXTRA_ORDER_LIST, orderList)
        )
    }

    private fun openMenu(restaurant: RestaurantListCard.Restaurant) {
        // Only the restaurant id is passed; MenuCardContent hands it to its view model, which
        // loads the rest.
        startActivity(Intent(requireContext(), MenuCardActivity::class.java).putExtra(MenuCardActivity.EXTRA_RESTAURANT_ID, restaurant.id))
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var cards: List<RestaurantListCard> = emptyList()

        fun submit(cards: List<RestaurantListCard>) {
            // Replaces the whole list, and notifyDataSetChanged rebinds every row.
            this.cards = cards
            notifyDataSetChanged()
        }

        override fun getItemCount() = cards.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder inflates the type it is
         * given without any mapping.
         */
        override fun getItemViewType(position: Int) =
            if (cards[position] is RestaurantListCard.SectionHeader) R.layout.restaurant_list_header else R.layout.restaurant_list_card

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            // A header's layout root must be a TakeawayTextView, since it is cast directly.
            when (val card = cards[position]) {
                is RestaurantListCard.SectionHeader -> (view as TakeawayTextView).text = card.title
                is RestaurantListCard.Restaurant -> {
                    view.findViewById<TakeawayTextView>(R.id.name).text = card.name
                    view.findViewById<TakeawayTextView>(R.id.cuisines).text = card.cuisines
                    // Example: rating 4.5 with 120 ratings reads "4.5 (120)".
                    view.findViewById<TakeawayTextView>(R.id.rating).text = "${card.rating} (${card.ratings})"
                    // The details are joined with a spaced middle dot, such as "Free delivery  ·
                    // 30 min".
                    view.findViewById<TakeawayTextView>(R.id.details).text = card.details.joinToString("  ·  ") { it.text }
                    view.contentDescription = card.contentDescription
                    // The listener is set on every bind, so a recycled view opens the card it now
                    // shows.
                    view.setOnClickListener { openMenu(card) }
                }
            }
        }
    }
}
