/*
 * Builds AdditivesAllergensViewModel instances in two phases. Of the thirteen providers held, the
 * first nine supply constructor arguments, which get() passes through newInstance. The last four
 * supply analytics members that BaseViewModel_MembersInjector sets on the finished object. Each
 * get() call builds a new view model and calls every provider's get() once, so nothing is cached
 * here. create and the public constructor are interchangeable ways to build the factory, and
 * newInstance alone skips the member phase.
 */
package com.telvinor.android.additivesallergens;

import com.telvinor.android.additivesallergens.uimapper.CustomerSupportUiMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.domain.country.usecase.GetCountry;
import com.telvinor.android.domain.customerservice.usecase.GetProductInformationContactUrl;
import com.telvinor.android.optimizely.usecase.IsAllergenWarningEnabled;
import com.telvinor.android.repositories.config.language.LanguageRepository;
import com.telvinor.android.usecase.GetAdditivesAllergens;
import com.telvinor.android.usecase.GetMenuAndRestaurant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditivesAllergensViewModel_Factory implements Factory<AdditivesAllergensViewModel> {
  /**
   * First of the nine constructor-phase providers; the order of these fields matches the order of
   * the view model's constructor parameters in newInstance.
   */
  private final Provider<GetAdditivesAllergens> getAdditivesAllergensProvider;

  private final Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider;

  private final Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider;

  private final Provider<GetProductInformationContactUrl> getProductInformationContactUrlProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  /**
   * Despite lacking the Provider suffix, this is the provider of the CoroutineContextProvider, the
   * ninth and last constructor argument.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * This and the three fields after it are not constructor dependencies; get() hands their values
   * to BaseViewModel_MembersInjector after the object exists.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider;

  /**
   * Takes the providers in the same order as create, nine constructor ones then four member ones,
   * and only stores them; none is asked for a value until get().
   */
  public AdditivesAllergensViewModel_Factory(
      Provider<GetAdditivesAllergens> getAdditivesAllergensProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider,
      Provider<GetProductInformationContactUrl> getProductInformationContactUrlProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    this.getAdditivesAllergensProvider = getAdditivesAllergensProvider;
    this.getMenuAndRestaurantProvider = getMenuAndRestaurantProvider;
    this.isAllergenWarningEnabledProvider = isAllergenWarningEnabledProvider;
    this.getProductInformationContactUrlProvider = getProductInformationContactUrlProvider;
    this.getCountryProvider = getCountryProvider;
    this.customerSupportUiMapperProvider = customerSupportUiMapperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.selectItemAnalyticsRepositoryProvider = selectItemAnalyticsRepositoryProvider;
  }

  /**
   * Example: two calls to get() give two distinct view models and make twenty-six provider calls
   * in total, thirteen each.
   */
  @Override
  public AdditivesAllergensViewModel get() {
    // Construction comes first because the member setters need an instance to write into; the nine
    // values are taken from their providers left to right.
    AdditivesAllergensViewModel instance = newInstance(getAdditivesAllergensProvider.get(), getMenuAndRestaurantProvider.get(), isAllergenWarningEnabledProvider.get(), getProductInformationContactUrlProvider.get(), getCountryProvider.get(), customerSupportUiMapperProvider.get(), countryRepositoryProvider.get(), languageRepositoryProvider.get(), coroutineContextProvider.get());
    // The instance is passed to BaseViewModel_MembersInjector, so these four setters fill fields
    // that injector handles for BaseViewModel; until they run, those fields are unset.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseViewModel_MembersInjector.injectSelectItemAnalyticsRepository(instance, selectItemAnalyticsRepositoryProvider.get());
    // If any provider throws, the exception leaves get() and the partly built instance is dropped,
    // never returned.
    return instance;
  }

  /**
   * Static counterpart of the constructor, returning the same kind of factory; it stores the
   * thirteen providers without calling any of them.
   */
  public static AdditivesAllergensViewModel_Factory create(
      Provider<GetAdditivesAllergens> getAdditivesAllergensProvider,
      Provider<GetMenuAndRestaurant> getMenuAndRestaurantProvider,
      Provider<IsAllergenWarningEnabled> isAllergenWarningEnabledProvider,
      Provider<GetProductInformationContactUrl> getProductInformationContactUrlProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<CustomerSupportUiMapper> customerSupportUiMapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SelectItemAnalyticsRepository> selectItemAnalyticsRepositoryProvider) {
    return new AdditivesAllergensViewModel_Factory(getAdditivesAllergensProvider, getMenuAndRestaurantProvider, isAllergenWarningEnabledProvider, getProductInformationContactUrlProvider, getCountryProvider, customerSupportUiMapperProvider, countryRepositoryProvider, languageRepositoryProvider, coroutineContextProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider, selectItemAnalyticsRepositoryProvider);
  }

  /**
   * Calls only the constructor, so a view model made here directly lacks the title manager, screen
   * name manager, tracking manager and select-item repository until something else sets them.
   */
  public static AdditivesAllergensViewModel newInstance(GetAdditivesAllergens getAdditivesAllergens,
      GetMenuAndRestaurant getMenuAndRestaurant,
      IsAllergenWarningEnabled isAllergenWarningEnabled,
      GetProductInformationContactUrl getProductInformationContactUrl, GetCountry getCountry,
      CustomerSupportUiMapper customerSupportUiMapper, CountryRepository countryRepository,
      LanguageRepository languageRepository, CoroutineContextProvider coroutineContextProvider) {
    return new AdditivesAllergensViewModel(getAdditivesAllergens, getMenuAndRestaurant, isAllergenWarningEnabled, getProductInformationContactUrl, getCountry, customerSupportUiMapper, countryRepository, languageRepository, coroutineContextProvider);
  }
}
