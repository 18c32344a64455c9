/*
 * Fills the dependency fields of a RestaurantListContent after the object already exists, using
 * sixteen providers handed in through the constructor or create. injectMembers asks each provider
 * for one value and stores it. The first five values go into fields declared on TakeawayContent,
 * through that injector's static setters. The other eleven go into RestaurantListContent's own
 * fields through the static setters below. Those setters can also be called one at a time to set a
 * single field without any provider.
 */
package com.telvinor.android.activity.content;

import com.telvinor.android.analytics.AnalyticsOrderModeMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.repositories.basket.BasketRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;
import com.telvinor.android.domain.routing.usecase.GetRoute;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so every injectMembers call asks each provider again.
 * Whether that yields new objects or shared ones depends on how each Provider is bound.
 */
public final class RestaurantListContent_MembersInjector implements MembersInjector<RestaurantListContent> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<GetRoute> getRouteProvider;

  /**
   * Feeds the viewModelFactory field that lives on TakeawayContent.
   */
  private final Provider<ViewModelInjectionFactory> viewModelFactoryProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  /**
   * A second provider of the same type, feeding the subclass's own factory field. It gets its own
   * get() call, so the two fields may or may not end up holding the same object.
   */
  private final Provider<ViewModelInjectionFactory> factoryProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Typed to the concrete UserFlagsRepositoryImpl, so the field receives that class rather than an
   * abstraction.
   */
  private final Provider<UserFlagsRepositoryImpl> userFlagRepositoryProvider;

  /**
   * Supplies an AnalyticsOrderModeMapper even though the field it fills is named
   * deliveryTypeMapper.
   */
  private final Provider<AnalyticsOrderModeMapper> deliveryTypeMapperProvider;

  private final Provider<UiOrderModeMapper> uiOrderModeMapperProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs.
   */
  public RestaurantListContent_MembersInjector(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider, Provider<GetRoute> getRouteProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UserFlagsRepositoryImpl> userFlagRepositoryProvider,
      Provider<AnalyticsOrderModeMapper> deliveryTypeMapperProvider,
      Provider<UiOrderModeMapper> uiOrderModeMapperProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.getRouteProvider = getRouteProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.factoryProvider = factoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.analyticsSearchQueryMapperProvider = analyticsSearchQueryMapperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userFlagRepositoryProvider = userFlagRepositoryProvider;
    this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    this.uiOrderModeMapperProvider = uiOrderModeMapperProvider;
  }

  /**
   * Takes the same argument order as the constructor. Because two parameters share the
   * ViewModelInjectionFactory type, swapping them would still compile but would fill
   * viewModelFactory and factory the wrong way round.
   */
  public static MembersInjector<RestaurantListContent> create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider, Provider<GetRoute> getRouteProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<ViewModelInjectionFactory> factoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AnalyticsSearchQueryMapper> analyticsSearchQueryMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserFlagsRepositoryImpl> userFlagRepositoryProvider,
      Provider<AnalyticsOrderModeMapper> deliveryTypeMapperProvider,
      Provider<UiOrderModeMapper> uiOrderModeMapperProvider) {
    return new RestaurantListContent_MembersInjector(countryRepositoryProvider, languageRepositoryProvider, getSelectedLocationProvider, getRouteProvider, viewModelFactoryProvider, featureToggleRepositoryProvider, factoryProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, analyticsSearchQueryMapperProvider, basketRepositoryProvider, userRepositoryProvider, userFlagRepositoryProvider, deliveryTypeMapperProvider, uiOrderModeMapperProvider);
  }

  @Override
  public void injectMembers(RestaurantListContent instance) {
    // These five fields belong to TakeawayContent, so they are set through its injector's static
    // setters. This works because a RestaurantListContent is accepted where a TakeawayContent is
    // expected.
    TakeawayContent_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
    TakeawayContent_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    TakeawayContent_MembersInjector.injectGetSelectedLocation(instance, getSelectedLocationProvider.get());
    TakeawayContent_MembersInjector.injectGetRoute(instance, getRouteProvider.get());
    TakeawayContent_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // From here on, the fields written are those declared on RestaurantListContent itself.
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAnalyticsSearchQueryMapper(instance, analyticsSearchQueryMapperProvider.get());
    injectBasketRepository(instance, basketRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserFlagRepository(instance, userFlagRepositoryProvider.get());
    injectDeliveryTypeMapper(instance, deliveryTypeMapperProvider.get());
    injectUiOrderModeMapper(instance, uiOrderModeMapperProvider.get());
  }

  /**
   * Plain field assignment from the same package, which means the target field cannot be private.
   * It can be called on its own to set just this one dependency.
   */
  public static void injectFeatureToggleRepository(RestaurantListContent instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectFactory(RestaurantListContent instance, ViewModelInjectionFactory factory) {
    instance.factory = factory;
  }

  public static void injectAnalyticsTitleManager(RestaurantListContent instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectAnalyticsScreenNameManager(RestaurantListContent instance,
      AnalyticsScreenNameManager analyticsScreenNameManager) {
    instance.analyticsScreenNameManager = analyticsScreenNameManager;
  }

  public static void injectTrackingManager(RestaurantListContent instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalyticsSearchQueryMapper(RestaurantListContent instance,
      AnalyticsSearchQueryMapper analyticsSearchQueryMapper) {
    instance.analyticsSearchQueryMapper = analyticsSearchQueryMapper;
  }

  public static void injectBasketRepository(RestaurantListContent instance,
      BasketRepository basketRepository) {
    instance.basketRepository = basketRepository;
  }

  public static void injectUserRepository(RestaurantListContent instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserFlagRepository(RestaurantListContent instance,
      UserFlagsRepositoryImpl userFlagRepository) {
    instance.userFlagRepository = userFlagRepository;
  }

  public static void injectDeliveryTypeMapper(RestaurantListContent instance,
      AnalyticsOrderModeMapper deliveryTypeMapper) {
    instance.deliveryTypeMapper = deliveryTypeMapper;
  }

  /**
   * Last setter; the fields it writes are not read anywhere in these injectors.
   */
  public static void injectUiOrderModeMapper(RestaurantListContent instance,
      UiOrderModeMapper uiOrderModeMapper) {
    instance.uiOrderModeMapper = uiOrderModeMapper;
  }
}
