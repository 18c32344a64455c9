/*
 * Builds MenuViewModel objects for Dagger from twenty-one Providers. get() pulls one value from
 * each of the first eighteen providers and passes them, in a fixed order, to newInstance, which
 * calls the MenuViewModel constructor. It then fills the remaining three analytics and tracking
 * dependencies through BaseViewModel_MembersInjector before returning. create() and the public
 * constructor only store the providers, so no dependency is resolved until get() runs, and each
 * get() yields a new view model whose dependencies are shared with others only if the providers
 * themselves hand out shared objects.
 */
package com.telvinor.android.menu;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.menu.uimapper.ConsentRequiredUiMapper;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.usecase.AddProductToBasket;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetMenuRules;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.IsProductAgeRestricted;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  /**
   * Providers rather than resolved values are kept so lookups happen once per get() call instead
   * of when the factory is built.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<IsRestaurantOpen> isRestaurantOpenProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<AddProductToBasket> addProductToBasketProvider;

  private final Provider<GetMenuRules> getMenuRulesProvider;

  private final Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider;

  private final Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider;

  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider;

  /**
   * Supplies the CoroutineContextProvider that newInstance receives as its dispatchers argument.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This and the next two providers never reach the constructor; get() uses them only for member
   * injection after the view model exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only stores each provider; nothing is resolved here, so a provider that cannot produce its
   * value fails later, inside get().
   */
  public MenuViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetBasket> getBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getBasketProvider = getBasketProvider;
    this.isRestaurantOpenProvider = isRestaurantOpenProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.addProductToBasketProvider = addProductToBasketProvider;
    this.getMenuRulesProvider = getMenuRulesProvider;
    this.isAgeVerificationEnabledProvider = isAgeVerificationEnabledProvider;
    this.consentRequiredUiMapperProvider = consentRequiredUiMapperProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.isProductAgeRestrictedProvider = isProductAgeRestrictedProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public MenuViewModel get() {
    // Arguments follow the MenuViewModel constructor's parameter order, which matches the first
    // eighteen fields; every provider is queried here, so one that throws stops creation before
    // any member injection.
    MenuViewModel instance = newInstance(configRepositoryProvider.get(), getImpressumProvider.get(), getMenuAndRestaurantProvider.get(), restaurantRepositoryProvider.get(), getServerTimeProvider.get(), getOrderFlowProvider.get(), getOrderModeProvider.get(), getBasketProvider.get(), isRestaurantOpenProvider.get(), getSelectedLocationProvider.get(), addProductToBasketProvider.get(), getMenuRulesProvider.get(), isAgeVerificationEnabledProvider.get(), consentRequiredUiMapperProvider.get(), impressumUiMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), isProductAgeRestrictedProvider.get(), dispatchersProvider.get());
    // Member injection runs after construction, so these three managers are still unset while the
    // MenuViewModel constructor body runs and cannot be used there.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Returned only after all three injections, so callers of get() receive an instance with every
    // dependency set.
    return instance;
  }

  /**
   * Returns a new factory on every call rather than one shared instance; its parameters mirror the
   * constructor's one for one and in the same order.
   */
  public static MenuViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetBasket> getBasketProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider,
      Provider<AddProductToBasket> addProductToBasketProvider,
      Provider<GetMenuRules> getMenuRulesProvider,
      Provider<IsAgeVerificationEnabled> isAgeVerificationEnabledProvider,
      Provider<ConsentRequiredUiMapper> consentRequiredUiMapperProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<IsProductAgeRestricted> isProductAgeRestrictedProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new MenuViewModel_Factory(configRepositoryProvider, getImpressumProvider, getMenuAndRestaurantProvider, restaurantRepositoryProvider, getServerTimeProvider, getOrderFlowProvider, getOrderModeProvider, getBasketProvider, isRestaurantOpenProvider, getSelectedLocationProvider, addProductToBasketProvider, getMenuRulesProvider, isAgeVerificationEnabledProvider, consentRequiredUiMapperProvider, impressumUiMapperProvider, analyticsDeliveryTypeMapperProvider, isProductAgeRestrictedProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model through its constructor only and skips member injection, so code that
   * calls this directly must set the analytics title, screen name and tracking managers itself, as
   * get() does.
   */
  public static MenuViewModel newInstance(ConfigRepository configRepository,
      GetImpressum getImpressum, GetMenuAndRestaurant getMenuAndRestaurant,
      RestaurantRepository restaurantRepository, GetServerTime getServerTime,
      GetOrderFlow getOrderFlow, GetOrderMode getOrderMode, GetBasket getBasket,
      IsRestaurantOpen isRestaurantOpen, GetSelectedLocation getSelectedLocation,
      AddProductToBasket addProductToBasket, GetMenuRules getMenuRules,
      IsAgeVerificationEnabled isAgeVerificationEnabled,
      ConsentRequiredUiMapper consentRequiredUiMapper, ImpressumUiMapper impressumUiMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      IsProductAgeRestricted isProductAgeRestricted, CoroutineContextProvider dispatchers) {
    return new MenuViewModel(configRepository, getImpressum, getMenuAndRestaurant, restaurantRepository, getServerTime, getOrderFlow, getOrderMode, getBasket, isRestaurantOpen, getSelectedLocation, addProductToBasket, getMenuRules, isAgeVerificationEnabled, consentRequiredUiMapper, impressumUiMapper, analyticsDeliveryTypeMapper, isProductAgeRestricted, dispatchers);
  }
}
