/*
 * Sets the five dependency fields of a TakeawayContent, for any activity type that extends
 * TakeawayActivity, from providers captured at construction. injectMembers fetches one value per
 * provider and writes it through public static setters. RestaurantListContent's injector calls
 * those same setters, so its inherited fields are filled the same way.
 */
package com.telvinor.android.activity.content;

import com.telvinor.android.activity.TakeawayActivity;
import com.telvinor.android.di.factories.ViewModelInjectionFactory;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.domain.routing.usecase.GetRoute;
import com.telvinor.android.core.location.GetSelectedLocation;
import com.telvinor.android.repositories.config.language.LanguageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ActivityType only carries through to the TakeawayContent type; none of the setters depend on it.
 */
public final class TakeawayContent_MembersInjector<ActivityType extends TakeawayActivity> implements MembersInjector<TakeawayContent<ActivityType>> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<GetSelectedLocation> getSelectedLocationProvider;

  private final Provider<GetRoute> getRouteProvider;

  private final Provider<ViewModelInjectionFactory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them.
   */
  public TakeawayContent_MembersInjector(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider, Provider<GetRoute> getRouteProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.getSelectedLocationProvider = getSelectedLocationProvider;
    this.getRouteProvider = getRouteProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <ActivityType extends TakeawayActivity> MembersInjector<TakeawayContent<ActivityType>> create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<GetSelectedLocation> getSelectedLocationProvider, Provider<GetRoute> getRouteProvider,
      Provider<ViewModelInjectionFactory> viewModelFactoryProvider) {
    // The type argument comes from the call site, since none of the providers mention
    // ActivityType.
    return new TakeawayContent_MembersInjector<ActivityType>(countryRepositoryProvider, languageRepositoryProvider, getSelectedLocationProvider, getRouteProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TakeawayContent<ActivityType> instance) {
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectLanguageRepository(instance, languageRepositoryProvider.get());
    injectGetSelectedLocation(instance, getSelectedLocationProvider.get());
    injectGetRoute(instance, getRouteProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible within this package. The setter is
   * static so that a subclass's injector can reuse it without holding these providers.
   */
  public static <ActivityType extends TakeawayActivity> void injectCountryRepository(
      TakeawayContent<ActivityType> instance, CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static <ActivityType extends TakeawayActivity> void injectLanguageRepository(
      TakeawayContent<ActivityType> instance, LanguageRepository languageRepository) {
    instance.languageRepository = languageRepository;
  }

  public static <ActivityType extends TakeawayActivity> void injectGetSelectedLocation(
      TakeawayContent<ActivityType> instance, GetSelectedLocation getSelectedLocation) {
    instance.getSelectedLocation = getSelectedLocation;
  }

  public static <ActivityType extends TakeawayActivity> void injectGetRoute(
      TakeawayContent<ActivityType> instance, GetRoute getRoute) {
    instance.getRoute = getRoute;
  }

  /**
   * Fills viewModelFactory; a subclass may have its own field of the same type, filled separately.
   */
  public static <ActivityType extends TakeawayActivity> void injectViewModelFactory(
      TakeawayContent<ActivityType> instance, ViewModelInjectionFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
