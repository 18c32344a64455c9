/*
 * Supplies OrderDetailsViewModel instances to Dagger. create builds the factory from twenty-two
 * providers and only stores them. Each later get call draws one value from every provider and
 * passes the first nineteen, in order, to newInstance, which runs the view model constructor. get
 * then hands the remaining three (the analytics title manager, analytics screen name manager and
 * tracking manager) to BaseViewModel_MembersInjector, which sets them on the finished object. No
 * instance is kept between calls, so every get returns a new view model built from whatever the
 * providers return at that moment.
 */
package com.telvinor.android.orderdetails;

import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.dinein.GetDineInMaxDistance;
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal;
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData;
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.repositories.user.ClientIdsRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userlocation.UserLocationProvider;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.IsAgeRestrictedProductFound;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  /**
   * Each provider field is stored by the constructor and not read until get runs, so any cost or
   * failure of a dependency is deferred until a view model is created.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientIdsRepository> clientIdsRepositoryProvider;

  private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

  private final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<GetTippingAvailability> getTippingAvailabilityProvider;

  /**
   * Feeds the constructor parameter named dispatchers, which takes the CoroutineContextProvider.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetSubTotal> getSubTotalProvider;

  /**
   * Holds a provider of a UserLocationProvider: get calls it once, and the view model receives the
   * UserLocationProvider itself.
   */
  private final Provider<UserLocationProvider> locationProvider;

  private final Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  /**
   * Like the other use-case providers, this one is resolved anew on every get call, so each view
   * model receives whatever object the provider returns at that time.
   */
  private final Provider<IsAgeRestrictedProductFound> isAgeRestrictedProductFoundProvider;

  private final Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider;

  private final Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  /**
   * This provider and the next two are not constructor arguments; get uses them only for member
   * injection after the view model exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only assigns fields by name; whether a provider is ever called depends entirely on later get
   * calls.
   */
  public OrderDetailsViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GetTippingAvailability> getTippingAvailabilityProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSubTotal> getSubTotalProvider, Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<IsAgeRestrictedProductFound> isAgeRestrictedProductFoundProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientIdsRepositoryProvider = clientIdsRepositoryProvider;
    this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.getTippingAvailabilityProvider = getTippingAvailabilityProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getSubTotalProvider = getSubTotalProvider;
    this.locationProvider = locationProvider;
    this.getDineInMaxDistanceProvider = getDineInMaxDistanceProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.getBasketProvider = getBasketProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.isAgeRestrictedProductFoundProvider = isAgeRestrictedProductFoundProvider;
    this.clearCompletedOrderDataProvider = clearCompletedOrderDataProvider;
    this.orderDetailsProductMapperProvider = orderDetailsProductMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Each of the nineteen constructor providers is called exactly once per get, left to right as
    // written, so a provider that throws stops construction before any later provider is asked and
    // before any member injection.
    OrderDetailsViewModel instance = newInstance(configRepositoryProvider.get(), userRepositoryProvider.get(), clientIdsRepositoryProvider.get(), orderDetailsRepositoryProvider.get(), serverTimeRepositoryProvider.get(), basketRepositoryProvider.get(), getTippingAvailabilityProvider.get(), dispatchersProvider.get(), getSubTotalProvider.get(), locationProvider.get(), getDineInMaxDistanceProvider.get(), getMenuAndRestaurantProvider.get(), getBasketProvider.get(), getOrderModeProvider.get(), isAgeRestrictedProductFoundProvider.get(), clearCompletedOrderDataProvider.get(), orderDetailsProductMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get());
    // Injection happens only after the constructor has returned, so anything the view model does
    // during construction runs without these three objects; all three are set before get returns.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The instance is returned with both constructor and member dependencies in place, and this
    // factory keeps no reference to it.
    return instance;
  }

  public static OrderDetailsViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientIdsRepository> clientIdsRepositoryProvider,
      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<GetTippingAvailability> getTippingAvailabilityProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetSubTotal> getSubTotalProvider, Provider<UserLocationProvider> locationProvider,
      Provider<GetDineInMaxDistance> getDineInMaxDistanceProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<GetBasket> getBasketProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<IsAgeRestrictedProductFound> isAgeRestrictedProductFoundProvider,
      Provider<ClearCompletedOrderData> clearCompletedOrderDataProvider,
      Provider<OrderDetailsProductMapper> orderDetailsProductMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // No provider is called here. Every provider type in this list is distinct, so passing them in
    // the wrong order fails to compile rather than mixing up dependencies.
    return new OrderDetailsViewModel_Factory(configRepositoryProvider, userRepositoryProvider, clientIdsRepositoryProvider, orderDetailsRepositoryProvider, serverTimeRepositoryProvider, basketRepositoryProvider, getTippingAvailabilityProvider, dispatchersProvider, getSubTotalProvider, locationProvider, getDineInMaxDistanceProvider, getMenuAndRestaurantProvider, getBasketProvider, getOrderModeProvider, isAgeRestrictedProductFoundProvider, clearCompletedOrderDataProvider, orderDetailsProductMapperProvider, analyticsPaymentMethodMapperProvider, analyticsDeliveryTypeMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds the view model from nineteen ready dependencies but sets none of the three
   * BaseViewModel members; a caller using this directly instead of get must inject those itself
   * through BaseViewModel_MembersInjector, as get does.
   */
  public static OrderDetailsViewModel newInstance(ConfigRepository configRepository,
      UserRepository userRepository, ClientIdsRepository clientIdsRepository,
      OrderDetailsRepository orderDetailsRepository, ServerTimeRepository serverTimeRepository,
      BasketRepository basketRepository, GetTippingAvailability getTippingAvailability,
      CoroutineContextProvider dispatchers, GetSubTotal getSubTotal,
      UserLocationProvider locationProvider, GetDineInMaxDistance getDineInMaxDistance,
      GetMenuAndRestaurant getMenuAndRestaurant, GetBasket getBasket, GetOrderMode getOrderMode,
      IsAgeRestrictedProductFound isAgeRestrictedProductFound,
      ClearCompletedOrderData clearCompletedOrderData,
      OrderDetailsProductMapper orderDetailsProductMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper) {
    // Arguments reach the constructor in the order received; locationProvider here is already the
    // UserLocationProvider that get obtained from its provider field.
    return new OrderDetailsViewModel(configRepository, userRepository, clientIdsRepository, orderDetailsRepository, serverTimeRepository, basketRepository, getTippingAvailability, dispatchers, getSubTotal, locationProvider, getDineInMaxDistance, getMenuAndRestaurant, getBasket, getOrderMode, isAgeRestrictedProductFound, clearCompletedOrderData, orderDetailsProductMapper, analyticsPaymentMethodMapper, analyticsDeliveryTypeMapper);
  }
}
