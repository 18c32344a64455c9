/*
 * Supplies RestaurantInfoViewModel instances to Dagger from sixteen providers. Eleven cover
 * dispatchers and lookups (impressum, delivery details, hygiene rating, restaurant, payment
 * methods, server time, order mode, route, country, language), and five cover UI mappers,
 * including DeliveryInfoUiMapper, the type built by DeliveryInfoUiMapper_Factory. The constructor
 * and create only hold the providers, and get resolves all sixteen and hands them to newInstance,
 * which calls the view model's constructor. The GetServerTime, GetOrderMode, GetCountry and
 * GetLanguage provider types also feed OrderModeViewModel_Factory, so changing how they are bound
 * affects both view models.
 */
package com.telvinor.android.menu.viewmodel;

import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.restaurantinfo.usecase.GetDeliveryDetails;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.language.usecase.GetLanguage;
import com.telvinor.android.domain.routing.usecase.GetRoute;
import com.telvinor.android.menu.uimapper.DeliveryInfoUiMapper;
import com.telvinor.android.menu.uimapper.HygieneRatingUiMapper;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.menu.uimapper.PaymentMethodUiMapper;
import com.telvinor.android.menu.uimapper.RestaurantInfoUiMapper;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetImpressum;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetRestaurant;
import com.telvinor.android.usecase.GetRestaurantPaymentMethods;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantInfoViewModel_Factory implements Factory<RestaurantInfoViewModel> {
  /**
   * Each field holds a provider rather than its value, so the dependency is requested afresh every
   * time get builds a view model.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

  private final Provider<GetHygieneRating> getHygieneRatingProvider;

  private final Provider<GetRestaurant> getRestaurantProvider;

  /**
   * The field name drops "Restaurant" from its type, GetRestaurantPaymentMethods, so search by
   * type when tracing where it is bound.
   */
  private final Provider<GetRestaurantPaymentMethods> getPaymentMethodsProvider;

  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetRoute> getRouteProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetLanguage> getLanguageProvider;

  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  private final Provider<HygieneRatingUiMapper> hygieneRatingUiMapperProvider;

  private final Provider<RestaurantInfoUiMapper> restaurantInfoUiMapperProvider;

  /**
   * Holds a PaymentMethodUiMapper despite the plural field name, and it is passed to the view
   * model's paymentMethodsUiMapper parameter.
   */
  private final Provider<PaymentMethodUiMapper> paymentMethodsUiMapperProvider;

  private final Provider<DeliveryInfoUiMapper> deliveryInfoUiMapperProvider;

  /**
   * Only assigns the sixteen providers and calls none of them, so constructing the factory
   * triggers no lookup. A null provider goes unnoticed until get calls it and throws
   * NullPointerException.
   */
  public RestaurantInfoViewModel_Factory(Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<GetRestaurant> getRestaurantProvider,
      Provider<GetRestaurantPaymentMethods> getPaymentMethodsProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetRoute> getRouteProvider, Provider<GetCountry> getCountryProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<HygieneRatingUiMapper> hygieneRatingUiMapperProvider,
      Provider<RestaurantInfoUiMapper> restaurantInfoUiMapperProvider,
      Provider<PaymentMethodUiMapper> paymentMethodsUiMapperProvider,
      Provider<DeliveryInfoUiMapper> deliveryInfoUiMapperProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getDeliveryDetailsProvider = getDeliveryDetailsProvider;
    this.getHygieneRatingProvider = getHygieneRatingProvider;
    this.getRestaurantProvider = getRestaurantProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getRouteProvider = getRouteProvider;
    this.getCountryProvider = getCountryProvider;
    this.getLanguageProvider = getLanguageProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.hygieneRatingUiMapperProvider = hygieneRatingUiMapperProvider;
    this.restaurantInfoUiMapperProvider = restaurantInfoUiMapperProvider;
    this.paymentMethodsUiMapperProvider = paymentMethodsUiMapperProvider;
    this.deliveryInfoUiMapperProvider = deliveryInfoUiMapperProvider;
  }

  @Override
  public RestaurantInfoViewModel get() {
    // Arguments are evaluated left to right, so providers are asked in the listed order,
    // dispatchers first and the delivery info mapper last. An exception from any provider stops
    // the remaining lookups, and no view model is returned. Every call performs all sixteen
    // lookups again.
    return newInstance(dispatchersProvider.get(), getImpressumProvider.get(), getDeliveryDetailsProvider.get(), getHygieneRatingProvider.get(), getRestaurantProvider.get(), getPaymentMethodsProvider.get(), getServerTimeProvider.get(), getOrderModeProvider.get(), getRouteProvider.get(), getCountryProvider.get(), getLanguageProvider.get(), impressumUiMapperProvider.get(), hygieneRatingUiMapperProvider.get(), restaurantInfoUiMapperProvider.get(), paymentMethodsUiMapperProvider.get(), deliveryInfoUiMapperProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor in the same parameter order. It adds no
   * caching, so each call yields a distinct factory sharing the given providers.
   */
  public static RestaurantInfoViewModel_Factory create(
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<GetRestaurant> getRestaurantProvider,
      Provider<GetRestaurantPaymentMethods> getPaymentMethodsProvider,
      Provider<GetServerTime> getServerTimeProvider, Provider<GetOrderMode> getOrderModeProvider,
      Provider<GetRoute> getRouteProvider, Provider<GetCountry> getCountryProvider,
      Provider<GetLanguage> getLanguageProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<HygieneRatingUiMapper> hygieneRatingUiMapperProvider,
      Provider<RestaurantInfoUiMapper> restaurantInfoUiMapperProvider,
      Provider<PaymentMethodUiMapper> paymentMethodsUiMapperProvider,
      Provider<DeliveryInfoUiMapper> deliveryInfoUiMapperProvider) {
    return new RestaurantInfoViewModel_Factory(dispatchersProvider, getImpressumProvider, getDeliveryDetailsProvider, getHygieneRatingProvider, getRestaurantProvider, getPaymentMethodsProvider, getServerTimeProvider, getOrderModeProvider, getRouteProvider, getCountryProvider, getLanguageProvider, impressumUiMapperProvider, hygieneRatingUiMapperProvider, restaurantInfoUiMapperProvider, paymentMethodsUiMapperProvider, deliveryInfoUiMapperProvider);
  }

  /**
   * Constructs the view model from resolved values, which also lets callers supply dependencies
   * without providers. All sixteen parameter types differ, so a parameter order that disagreed
   * with the constructor would be a compile error rather than a silent swap of dependencies.
   */
  public static RestaurantInfoViewModel newInstance(CoroutineContextProvider dispatchers,
      GetImpressum getImpressum, GetDeliveryDetails getDeliveryDetails,
      GetHygieneRating getHygieneRating, GetRestaurant getRestaurant,
      GetRestaurantPaymentMethods getPaymentMethods, GetServerTime getServerTime,
      GetOrderMode getOrderMode, GetRoute getRoute, GetCountry getCountry, GetLanguage getLanguage,
      ImpressumUiMapper impressumUiMapper, HygieneRatingUiMapper hygieneRatingUiMapper,
      RestaurantInfoUiMapper restaurantInfoUiMapper, PaymentMethodUiMapper paymentMethodsUiMapper,
      DeliveryInfoUiMapper deliveryInfoUiMapper) {
    // The argument order here must follow the RestaurantInfoViewModel constructor, so adding or
    // removing a dependency there requires matching changes to the fields, constructor, create,
    // get and this call.
    return new RestaurantInfoViewModel(dispatchers, getImpressum, getDeliveryDetails, getHygieneRating, getRestaurant, getPaymentMethods, getServerTime, getOrderMode, getRoute, getCountry, getLanguage, impressumUiMapper, hygieneRatingUiMapper, restaurantInfoUiMapper, paymentMethodsUiMapper, deliveryInfoUiMapper);
  }
}
