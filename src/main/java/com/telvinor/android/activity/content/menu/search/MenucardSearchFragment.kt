/*
 * Shows a searchable list of menu products inside the menu card screen. The activity-wide
 * MenuViewModel supplies the menu. Its product groups, without popular items and without
 * duplicates, go to MenucardSearchViewModel, whose filteredMenucard LiveData feeds a
 * ProductAdapter wrapped in a slide-in animation adapter. Each change in the SearchableToolbar
 * updates the view model's query and usually scrolls back to the first result. The adapter's
 * product state and the list's layout manager state are saved to the bundle and restored when the
 * fragment is recreated.
 */
package com.telvinor.android.activity.content.menu.search

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.TakeawayActivity
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.menu.ProductAdapter
import com.telvinor.android.activity.content.menu.ProductState
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.ui.activity.dismissKeyboard
import com.telvinor.android.ui.animation.recyclerview.adapter.SlideInBottomAnimationAdapter
import com.telvinor.android.ui.util.LockableLayoutManager
import com.telvinor.android.ui.widget.SearchableToolbar
import com.telvinor.android.ui.widget.TakeawayEmptyStateView
import com.telvinor.android.uimodel.UiState
import javax.inject.Inject

class MenucardSearchFragment : Fragment() {

    @Inject
    lateinit var factory: ViewModelInjectionFactory

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var serverTimeRepository: ServerTimeRepository

    /**
     * Assigned only in setupAdapter, so anything that touches it before onViewCreated has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var menucardAdapter: ProductAdapter

    /**
     * Holds the layout state restored in onViewStateRestored. When it is non-null, the query
     * listener skips its scroll-to-top, so the restored scroll position is kept.
     */
    private var recyclerViewStateToRestore: Parcelable? = null

    /**
     * Scoped to this fragment and built by the injected factory, so injection in onCreate must
     * happen before the first access.
     */
    private val viewModel: MenucardSearchViewModel by lazy {
        ViewModelProvider(this, factory)[MenucardSearchViewModel::class.java]
    }

    /**
     * Scoped to the activity with the default factory, so every fragment of that activity shares
     * the same menu data.
     */
    private val menuViewModel: MenuViewModel by lazy {
        // instantiate MenuViewModel instance that is available in activity
        ViewModelProvider(requireActivity())[MenuViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields. If orderFlowComponent is null, they stay uninitialized and the
        // first later access throws.
        TakeawayApplication.orderFlowComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.menucard_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        TakeawayLog.log("Menu Search Screen - onViewCreated()")
        // setupAdapter must run first, because subscribeMenu, setupToolbar and the menu observer
        // below all use menucardAdapter or the list it configures.
        setupAdapter(savedInstanceState)
        setupResetButton()
        subscribeMenu()
        setupToolbar()

        menuViewModel.menuPageData.observe(viewLifecycleOwner, Observer { state ->
            if (state is UiState.Success) {
                TakeawayLog.log("Menu Search Screen - set the Menu list to the viewModel.")
                val dataset = requireActivity().application as Dataset
                state.data.menu.let {
                    menucardAdapter.menu = it
                    // Only Success states reach here. filterIsInstance drops entries that are not
                    // ProductGroup, and distinct removes groups that are equal, so the search sees
                    // each group once.
                    viewModel.setMenucard(it.getMenuListWithoutPopular(dataset.orderMode).filterIsInstance(ProductGroup::class.java).distinct())
                }
            }
        })

        // Pads the toolbar top by the status bar inset and passes the insets on unconsumed.
        requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Uses the same key that onSaveInstanceState writes to.
        val layoutManagerState = savedInstanceState?.getParcelable<Parcelable>(STATE_LAYOUT_MANAGER)
        if (layoutManagerState != null) {
            requireView().findViewById<RecyclerView>(R.id.searchList).layoutManager?.onRestoreInstanceState(layoutManagerState)
        }
        // Assigned even when null, so a first start without saved state never suppresses the
        // scroll-to-top.
        recyclerViewStateToRestore = layoutManagerState
    }

    override fun onSaveInstanceState(outState: Bundle) {
        TakeawayLog.log("Menu Search Screen - onSaveInstanceState()")
        // Read back under the same key in setupAdapter to rebuild the adapter's ProductState.
        outState.putParcelable("product_state", menucardAdapter.productState)
        outState.putParcelable(STATE_LAYOUT_MANAGER, requireView().findViewById<RecyclerView>(R.id.searchList).layoutManager?.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TakeawayLog.log("Menu Search Screen - onActivityCreated()")

        // Add spacing around the list and leave room for the basket button.
        val padding = resources.getDimensionPixelSize(R.dimen.padding12dp)
        // The list's bottom padding is the basket button height plus the 12dp padding. For
        // example, with 36px padding and a 144px button, the list gets 180px of bottom padding, so
        // the last item can scroll clear of the button.
        val basketButtonPadding = resources.getDimensionPixelSize(R.dimen.cta_button_height)

        (requireActivity() as TakeawayActivity<*>).setWindowInsetListener { systemWindowInset ->
            requireView().findViewById<RecyclerView>(R.id.searchList).apply {
                setPadding(0, padding, 0, basketButtonPadding + padding)
            }
            requireView().findViewById<TakeawayEmptyStateView>(R.id.noResult).setPadding(0, 0, 0, basketButtonPadding)
            val toolbarParent = requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).parent as View
            // Only the toolbar's parent takes the bottom system inset; the list and empty view use
            // fixed values.
            toolbarParent.setPadding(0, 0, 0, systemWindowInset.systemWindowInsetBottom)
        }
    }

    /**
     * Hiding clears the query, so the next time the screen is shown it starts empty with the full
     * list. Showing again focuses the search field.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setSearchQuery("")
        } else {
            requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).focusSearchView()
        }
    }

    private fun setupToolbar() {
        // Every change pushes the query to the view model first. Tracking fires only when count is
        // non-zero and the query, with leading whitespace removed, is exactly one character long.
        // For example, "  p" gives "p", length 1, so one event is tracked per new search, not per
        // keystroke.
        requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setOnSearchQueryChangeListener { query, _, before, count ->
            viewModel.updateSearchQuery(query)

            // log search event when the query without leading whitespace is a single character
            if (query.replace(Regex("^\\s+"), "").length == 1 && count != 0) {
                trackProductKeywordSearchEvent(query)
            }

            // reset focus to the top product on the list
            if (count == 0 && before <= count && recyclerViewStateToRestore != null) return@setOnSearchQueryChangeListener
            // The scroll to the first product is skipped only when count is 0, before is not above
            // 0 and a restored layout state exists. This keeps the restored position when the
            // query is re-applied after recreation.
            setFocusProduct(0)
        }
        // Re-applies the query held by the view model, which outlives the view. A null query
        // becomes an empty one.
        requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setSearchQuery(viewModel.searchFilter.value.orEmpty())
        // Clears the query, then asks the parent to hide the search. The cast throws if the parent
        // fragment is not a MenuCardContent.
        requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setOnUpButtonClickListener {
            requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setSearchQuery("")
            (parentFragment as MenuCardContent).setMenucardSearchVisible(false)
        }
    }

    private fun setupAdapter(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.searchList).apply {
            layoutManager = LockableLayoutManager(requireContext()).apply {
                setScrollUpOnChange(true)
            }
        }
        // Fails fast if the country config has not been loaded, because the adapter cannot be
        // built without it.
        val country = configRepository.countryLiveData.value ?: throw IllegalStateException("Country must be set")
        val dataset = requireActivity().application as Dataset

        val productState = savedInstanceState?.getParcelable<Parcelable>("product_state")
        // The type check means any other Parcelable stored under the key is ignored, and a fresh
        // ProductState is used instead.
        val stateToRestore = (if (productState is ProductState) productState else null)

        val orderMode = dataset.orderMode
        TakeawayLog.log("Menu Search Screen - Setup product adapter with values: " +
                "Delivery type -${orderMode}" +
                "Country iso code -${country.isoCode}" +
                "Current language code-${configRepository.currentLanguage.iso}")
        val initialState = stateToRestore ?: ProductState()

        // The callbacks, in order, do the following: open the food information sheet after
        // dismissing the keyboard, add a product with a quantity to the cart, scroll a clicked
        // product to the top and track it only when notifySearchClicked is true, and scroll the
        // list by a pixel offset.
        menucardAdapter = ProductAdapter(
            orderMode,
            country,
            configRepository.currentLanguage,
            { provider, anchor ->
                dismissKeyboard(requireActivity() as MenuCardActivity)
                (requireActivity() as MenuCardActivity).content.showFoodInformationBottomSheet(anchor, provider)
            },
            { product, quantity ->
                (requireActivity() as MenuCardActivity).addProductToCart(product, quantity)
            },
            { notifySearchClicked, productPosition, productId ->
                setFocusProduct(productPosition)
                if (notifySearchClicked) {
                    menuViewModel.trackProductDetail(productId = productId)
                }
            },
            { scrollY ->
                requireView().findViewById<RecyclerView>(R.id.searchList).smoothScrollBy(0, scrollY)
            },
            initialState,
            serverTimeRepository
        )

        requireView().findViewById<RecyclerView>(R.id.searchList).apply {
            // The animation adapter wraps menucardAdapter, while submitList calls still go to
            // menucardAdapter directly.
            adapter = SlideInBottomAnimationAdapter(menucardAdapter)
        }
    }

    private fun setupResetButton() {
        // The empty-state button clears the query, which returns the full list through the query
        // listener.
        requireView().findViewById<TakeawayEmptyStateView>(R.id.noResult).setOnButtonClickListener {
            requireView().findViewById<SearchableToolbar>(R.id.searchableToolbar).setSearchQuery("")
            TakeawayLog.log("Menu Search Screen - Reset the searchQuery.")
        }
    }

    private fun subscribeMenu() {
        // Null lists are ignored. Each non-null list replaces the adapter content, and the
        // empty-state view shows only when that list is empty.
        viewModel.filteredMenucard.observe(viewLifecycleOwner, Observer { list ->
            list?.let {
                TakeawayLog.log("Menu Search Screen - Menu list is loaded. List size: ${it.size}")
                menucardAdapter.submitList(it)
                requireView().findViewById<TakeawayEmptyStateView>(R.id.noResult).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    private fun setFocusProduct(position: Int) {

        // SNAP_TO_START aligns the target item's top with the top of the list instead of scrolling
        // it just far enough to be visible.
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(requireActivity()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.searchList).layoutManager
        // Does nothing when no layout manager is set. Position 0 scrolls to the first search
        // result.
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun trackProductKeywordSearchEvent(keyword: String) {
        // The title passed with the keyword comes from analyticsTitleManager.productKeywordSearch.
        trackingManager.trackProductKeywordSearch(analyticsTitleManager.productKeywordSearch, keyword)
    }

    companion object {
        /**
         * Bundle key for the list's layout manager state, shared by save and restore.
         */
        private const val STATE_LAYOUT_MANAGER = "layout_manager"
    }
}
