/*
 * Builds SearchViewModel instances for dependency injection by holding one Provider per dependency
 * and resolving them only when an instance is requested. The constructor and the static create
 * method only store the twenty-five providers. get() then pulls a value from each provider in a
 * fixed order and hands them to newInstance, which calls the SearchViewModel constructor directly.
 * newInstance can also be called on its own with dependencies already in hand, which skips the
 * providers entirely. The only state kept between calls is the set of stored providers, so each
 * get() yields a new view model.
 */
package com.telvinor.android.search.presentation;

import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.domain.analytics.usecase.CommonAnalyticsInteractor;
import com.telvinor.android.domain.analytics.usecase.SearchAnalyticsInteractor;
import com.telvinor.android.domain.constants.DomainConstants;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.experiments.usecase.IsOmnibusEnabled;
import com.telvinor.android.domain.favorite.usecase.GetFavorites;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode;
import com.telvinor.android.domain.recentsearch.usecase.AddRecentSearch;
import com.telvinor.android.domain.recentsearch.usecase.ClearRecentSearches;
import com.telvinor.android.domain.recentsearch.usecase.GetRecentSearches;
import com.telvinor.android.domain.recentsearch.usecase.RemoveRecentSearch;
import com.telvinor.android.domain.search.usecase.GetDishesPage;
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage;
import com.telvinor.android.domain.selectedlocation.usecase.GetSelectedLocation;
import com.telvinor.android.search.mapper.DishesPageUiMapper;
import com.telvinor.android.search.mapper.RecentSearchUiMapper;
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper;
import com.telvinor.android.search.presentation.analytics.DishItemTrackingMapper;
import com.telvinor.android.search.presentation.analytics.RestaurantItemTrackingMapper;
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper;
import com.telvinor.android.search.presentation.analytics.SelectDishTrackingMapper;
import com.telvinor.android.search.presentation.analytics.SelectSearchRestaurantTrackingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory<SearchViewModel>, this class lets the injector ask for view models through get()
 * instead of constructing SearchViewModel itself. Every field is final and assigned once in the
 * constructor, so get() can be called any number of times on the same factory.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself. Nothing is resolved until get()
   * runs, so creating the factory does not build any use case, mapper or analytics object.
   */
  private final Provider<DomainConstants> domainConstantsProvider;

  private final Provider<GetRestaurantsPage> getRestaurantsPageProvider;

  private final Provider<GetDishesPage> getDishesPageProvider;

  /**
   * The field name differs from its type, but it is wired as the fourth argument everywhere: in
   * the constructor, in create, in get() and in newInstance.
   */
  private final Provider<GetRecentSearches> getRecentSearchesFlowProvider;

  private final Provider<AddRecentSearch> addRecentSearchProvider;

  private final Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider;

  private final Provider<DishesPageUiMapper> dishesPageUiMapperProvider;

  private final Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider;

  private final Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  private final Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider;

  private final Provider<RestaurantItemTrackingMapper> restaurantItemTrackingMapperProvider;

  private final Provider<DishItemTrackingMapper> dishItemTrackingMapperProvider;

  private final Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<ClearRecentSearches> clearRecentSearchesProvider;

  private final Provider<RemoveRecentSearch> removeRecentSearchProvider;

  private final Provider<RecentSearchUiMapper> recentSearchUiMapperProvider;

  private final Provider<GetFavorites> getFavoritesProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  private final Provider<SelectSearchRestaurantTrackingMapper> selectSearchRestaurantTrackingMapperProvider;

  private final Provider<SelectDishTrackingMapper> selectDishTrackingMapperProvider;

  /**
   * Last in every parameter list, so get() resolves it after all the others.
   */
  private final Provider<IsOmnibusEnabled> isOmnibusEnabledProvider;

  /**
   * Only stores the providers and calls get() on none of them. Any cost or failure in building a
   * dependency is therefore deferred until the factory's own get() runs. The parameter order here
   * is the one create and newInstance also use.
   */
  public SearchViewModel_Factory(Provider<DomainConstants> domainConstantsProvider,
      Provider<GetRestaurantsPage> getRestaurantsPageProvider,
      Provider<GetDishesPage> getDishesPageProvider,
      Provider<GetRecentSearches> getRecentSearchesFlowProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider,
      Provider<DishesPageUiMapper> dishesPageUiMapperProvider,
      Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider,
      Provider<RestaurantItemTrackingMapper> restaurantItemTrackingMapperProvider,
      Provider<DishItemTrackingMapper> dishItemTrackingMapperProvider,
      Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider,
      Provider<GetCountry> getCountryProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<ClearRecentSearches> clearRecentSearchesProvider,
      Provider<RemoveRecentSearch> removeRecentSearchProvider,
      Provider<RecentSearchUiMapper> recentSearchUiMapperProvider,
      Provider<GetFavorites> getFavoritesProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider,
      Provider<SelectSearchRestaurantTrackingMapper> selectSearchRestaurantTrackingMapperProvider,
      Provider<SelectDishTrackingMapper> selectDishTrackingMapperProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider) {
    this.domainConstantsProvider = domainConstantsProvider;
    this.getRestaurantsPageProvider = getRestaurantsPageProvider;
    this.getDishesPageProvider = getDishesPageProvider;
    this.getRecentSearchesFlowProvider = getRecentSearchesFlowProvider;
    this.addRecentSearchProvider = addRecentSearchProvider;
    this.searchRestaurantsPageUiMapperProvider = searchRestaurantsPageUiMapperProvider;
    this.dishesPageUiMapperProvider = dishesPageUiMapperProvider;
    this.commonAnalyticsInteractorProvider = commonAnalyticsInteractorProvider;
    this.searchAnalyticsInteractorProvider = searchAnalyticsInteractorProvider;
    this.searchTabTrackingEnumMapperProvider = searchTabTrackingEnumMapperProvider;
    this.restaurantItemTrackingMapperProvider = restaurantItemTrackingMapperProvider;
    this.dishItemTrackingMapperProvider = dishItemTrackingMapperProvider;
    this.searchQueryMapperProvider = searchQueryMapperProvider;
    this.getCountryProvider = getCountryProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.clearRecentSearchesProvider = clearRecentSearchesProvider;
    this.removeRecentSearchProvider = removeRecentSearchProvider;
    this.recentSearchUiMapperProvider = recentSearchUiMapperProvider;
    this.getFavoritesProvider = getFavoritesProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
    this.selectSearchRestaurantTrackingMapperProvider = selectSearchRestaurantTrackingMapperProvider;
    this.selectDishTrackingMapperProvider = selectDishTrackingMapperProvider;
    this.isOmnibusEnabledProvider = isOmnibusEnabledProvider;
  }

  /**
   * Every call resolves all twenty-five providers again, left to right in the order of the
   * parameter lists. Whether two calls receive the same dependency object depends on how each
   * provider is scoped, not on this factory.
   */
  @Override
  public SearchViewModel get() {
    // Example: two get() calls return two distinct SearchViewModel objects, because newInstance
    // always uses new. If the GetCountry provider returns one shared object, both view models
    // still receive that same GetCountry.
    return newInstance(domainConstantsProvider.get(), getRestaurantsPageProvider.get(), getDishesPageProvider.get(), getRecentSearchesFlowProvider.get(), addRecentSearchProvider.get(), searchRestaurantsPageUiMapperProvider.get(), dishesPageUiMapperProvider.get(), commonAnalyticsInteractorProvider.get(), searchAnalyticsInteractorProvider.get(), searchTabTrackingEnumMapperProvider.get(), restaurantItemTrackingMapperProvider.get(), dishItemTrackingMapperProvider.get(), searchQueryMapperProvider.get(), getCountryProvider.get(), getLanguageProvider.get(), getOrderModeProvider.get(), clearRecentSearchesProvider.get(), removeRecentSearchProvider.get(), recentSearchUiMapperProvider.get(), getFavoritesProvider.get(), getSelectedLocationProvider.get(), selectItemAnalyticsRepositoryProvider.get(), selectSearchRestaurantTrackingMapperProvider.get(), selectDishTrackingMapperProvider.get(), isOmnibusEnabledProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It behaves exactly like
   * the constructor and takes the arguments in the same order.
   */
  public static SearchViewModel_Factory create(
      Provider<DomainConstants> domainConstantsProvider,
      Provider<GetRestaurantsPage> getRestaurantsPageProvider,
      Provider<GetDishesPage> getDishesPageProvider,
      Provider<GetRecentSearches> getRecentSearchesFlowProvider,
      Provider<AddRecentSearch> addRecentSearchProvider,
      Provider<SearchRestaurantsPageUiMapper> searchRestaurantsPageUiMapperProvider,
      Provider<DishesPageUiMapper> dishesPageUiMapperProvider,
      Provider<CommonAnalyticsInteractor> commonAnalyticsInteractorProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchTabTrackingEnumMapper> searchTabTrackingEnumMapperProvider,
      Provider<RestaurantItemTrackingMapper> restaurantItemTrackingMapperProvider,
      Provider<DishItemTrackingMapper> dishItemTrackingMapperProvider,
      Provider<AnalyticsSearchQueryMapper> searchQueryMapperProvider,
      Provider<GetCountry> getCountryProvider, Provider<GetLanguage> getLanguageProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<ClearRecentSearches> clearRecentSearchesProvider,
      Provider<RemoveRecentSearch> removeRecentSearchProvider,
      Provider<RecentSearchUiMapper> recentSearchUiMapperProvider,
      Provider<GetFavorites> getFavoritesProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider,
      Provider<SelectSearchRestaurantTrackingMapper> selectSearchRestaurantTrackingMapperProvider,
      Provider<SelectDishTrackingMapper> selectDishTrackingMapperProvider,
      Provider<IsOmnibusEnabled> isOmnibusEnabledProvider) {
    return new SearchViewModel_Factory(domainConstantsProvider, getRestaurantsPageProvider, getDishesPageProvider, getRecentSearchesFlowProvider, addRecentSearchProvider, searchRestaurantsPageUiMapperProvider, dishesPageUiMapperProvider, commonAnalyticsInteractorProvider, searchAnalyticsInteractorProvider, searchTabTrackingEnumMapperProvider, restaurantItemTrackingMapperProvider, dishItemTrackingMapperProvider, searchQueryMapperProvider, getCountryProvider, getLanguageProvider, getOrderModeProvider, clearRecentSearchesProvider, removeRecentSearchProvider, recentSearchUiMapperProvider, getFavoritesProvider, getSelectedLocationProvider, selectItemAnalyticsRepositoryProvider, selectSearchRestaurantTrackingMapperProvider, selectDishTrackingMapperProvider, isOmnibusEnabledProvider);
  }

  /**
   * Builds a SearchViewModel straight from resolved dependencies, without going through any
   * provider. get() also funnels through here, so construction happens in one place. The argument
   * order must follow the SearchViewModel constructor's parameter order. Adding a dependency means
   * adding it in the same position here, in get(), in create, in the constructor and as a field.
   */
  public static SearchViewModel newInstance(DomainConstants domainConstants,
      GetRestaurantsPage getRestaurantsPage, GetDishesPage getDishesPage,
      GetRecentSearches getRecentSearchesFlow, AddRecentSearch addRecentSearch,
      SearchRestaurantsPageUiMapper searchRestaurantsPageUiMapper,
      DishesPageUiMapper dishesPageUiMapper, CommonAnalyticsInteractor commonAnalyticsInteractor,
      SearchAnalyticsInteractor searchAnalyticsInteractor,
      SearchTabTrackingEnumMapper searchTabTrackingEnumMapper,
      RestaurantItemTrackingMapper restaurantItemTrackingMapper,
      DishItemTrackingMapper dishItemTrackingMapper,
      AnalyticsSearchQueryMapper searchQueryMapper, GetCountry getCountry, GetLanguage getLanguage,
      GetOrderMode getOrderMode, ClearRecentSearches clearRecentSearches,
      RemoveRecentSearch removeRecentSearch, RecentSearchUiMapper recentSearchUiMapper,
      GetFavorites getFavorites, GetSelectedLocation getSelectedLocation,
      SelectItemAnalyticsRepository selectItemAnalyticsRepository,
      SelectSearchRestaurantTrackingMapper selectSearchRestaurantTrackingMapper,
      SelectDishTrackingMapper selectDishTrackingMapper, IsOmnibusEnabled isOmnibusEnabled) {
    // Passes each dependency through unchanged, with no null checks or defaults, so whatever the
    // caller supplies reaches the view model as is.
    return new SearchViewModel(domainConstants, getRestaurantsPage, getDishesPage, getRecentSearchesFlow, addRecentSearch, searchRestaurantsPageUiMapper, dishesPageUiMapper, commonAnalyticsInteractor, searchAnalyticsInteractor, searchTabTrackingEnumMapper, restaurantItemTrackingMapper, dishItemTrackingMapper, searchQueryMapper, getCountry, getLanguage, getOrderMode, clearRecentSearches, removeRecentSearch, recentSearchUiMapper, getFavorites, getSelectedLocation, selectItemAnalyticsRepository, selectSearchRestaurantTrackingMapper, selectDishTrackingMapper, isOmnibusEnabled);
  }
}
