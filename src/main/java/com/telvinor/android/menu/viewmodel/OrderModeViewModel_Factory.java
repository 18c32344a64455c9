/*
 * Supplies OrderModeViewModel instances to Dagger from thirteen providers: dispatchers, basket and
 * order-mode use cases, server time, country, language, the menu-and-restaurant lookup, the
 * order-mode switch mapper, analytics, feature flags and tracking. The constructor and create only
 * store these providers, and nothing is resolved until get runs. get then asks every provider for
 * one value and passes the results to newInstance, which is the only call site of the view model's
 * constructor here. newInstance can also be called directly with ready-made dependencies, which
 * skips the providers entirely.
 */
package com.telvinor.android.menu.viewmodel;

import com.telvinor.android.analytics.AnalyticsOrderModeMapper;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.basket.usecase.GetBasket;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.ordermode.usecase.SetOrderMode;
import com.telvinor.android.menu.uimapper.OrderModeSwitchUiMapper;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.usecase.GetMenuAndRestaurant;
import com.telvinor.android.usecase.GetOrderMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderModeViewModel_Factory implements Factory<OrderModeViewModel> {
  /**
   * Each field keeps the provider rather than a resolved value, so every view model built asks its
   * provider again instead of reusing one captured object.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetBasket> getBasketProvider;

  private final Provider<SetOrderMode> setOrderModeProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<OrderModeSwitchUiMapper> orderModeSwitchUiMapperProvider;

  private final Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory builds no
   * dependency. A null provider is not detected here and only surfaces as a NullPointerException
   * when get calls it.
   */
  public OrderModeViewModel_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetBasket> getBasketProvider, Provider<SetOrderMode> setOrderModeProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetCountry> getCountryProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<OrderModeSwitchUiMapper> orderModeSwitchUiMapperProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getBasketProvider = getBasketProvider;
    this.setOrderModeProvider = setOrderModeProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getCountryProvider = getCountryProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.orderModeSwitchUiMapperProvider = orderModeSwitchUiMapperProvider;
    this.analyticsOrderModeMapperProvider = analyticsOrderModeMapperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
  }

  @Override
  public OrderModeViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // dispatchers first and the analytics title manager last. If one provider throws, the later
    // ones are not asked and no view model is built. Each call repeats all thirteen lookups.
    return newInstance(dispatchersProvider.get(), getBasketProvider.get(),
        setOrderModeProvider.get(), getOrderModeProvider.get(), getServerTimeProvider.get(),
        getCountryProvider.get(), getLanguageProvider.get(), getMenuAndRestaurantProvider.get(),
        orderModeSwitchUiMapperProvider.get(), analyticsOrderModeMapperProvider.get(),
        featureManagerProvider.get(), trackingManagerProvider.get(), analyticsTitleManagerProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor with the same parameter order and
   * caches nothing, so two calls return two separate factories over the same providers.
   */
  public static OrderModeViewModel_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetBasket> getBasketProvider, Provider<SetOrderMode> setOrderModeProvider,
      Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetCountry> getCountryProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<OrderModeSwitchUiMapper> orderModeSwitchUiMapperProvider,
      Provider<AnalyticsOrderModeMapper> analyticsOrderModeMapperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider) {
    return new OrderModeViewModel_Factory(dispatchersProvider, getBasketProvider, setOrderModeProvider, getOrderModeProvider, getServerTimeProvider, getCountryProvider, getLanguageProvider, getMenuAndRestaurantProvider, orderModeSwitchUiMapperProvider, analyticsOrderModeMapperProvider, featureManagerProvider, trackingManagerProvider, analyticsTitleManagerProvider);
  }

  /**
   * Builds the view model from already resolved values. Every parameter type is distinct, so a
   * reordering that mismatched the constructor would fail to compile rather than silently swap
   * dependencies.
   */
  public static OrderModeViewModel newInstance(CoroutineContextProvider dispatchers,
      GetBasket getBasket, SetOrderMode setOrderMode, GetOrderMode getOrderMode,
      GetServerTime getServerTime, GetCountry getCountry, GetLanguage getLanguage,
      GetMenuAndRestaurant getMenuAndRestaurant,
      OrderModeSwitchUiMapper orderModeSwitchUiMapper,
      AnalyticsOrderModeMapper analyticsOrderModeMapper, FeatureManager featureManager,
      TrackingManager trackingManager, AnalyticsTitleManager analyticsTitleManager) {
    return new OrderModeViewModel(dispatchers, getBasket, setOrderMode, getOrderMode,
        getServerTime, getCountry, getLanguage, getMenuAndRestaurant, orderModeSwitchUiMapper,
        analyticsOrderModeMapper, featureManager, trackingManager, analyticsTitleManager);
  }
}
