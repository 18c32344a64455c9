/*
 * Builds a RestaurantInfoViewModel in two stages. get first calls the constructor with six
 * dependencies (config repository, coroutine context provider, impressum, delivery-details and
 * hygiene-rating use cases, and the impressum mapper). It then sets the three analytics fields
 * through BaseViewModel_MembersInjector. The factory holds nine providers, one per dependency, and
 * queries them only inside get. newInstance performs the constructor stage alone.
 */
package com.telvinor.android.activity.content.aboutrestaurant.info;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.restaurantinfo.GetDeliveryDetails;
import com.telvinor.android.menu.uimapper.ImpressumUiMapper;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.GetHygieneRating;
import com.telvinor.android.usecase.GetImpressum;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantInfoViewModel_Factory implements Factory<RestaurantInfoViewModel> {
  /**
   * The first six providers feed the constructor; the last three feed field injection after
   * construction.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Its get() value is passed as the constructor's second argument, the CoroutineContextProvider.
   */
  private final Provider <CoroutineContextProvider> dispatchersProvider;

  private final Provider<GetImpressum> getImpressumProvider;

  private final Provider<GetDeliveryDetails> getDeliveryDetailsProvider;

  private final Provider<GetHygieneRating> getHygieneRatingProvider;

  private final Provider<ImpressumUiMapper> impressumUiMapperProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestaurantInfoViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider <CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.getImpressumProvider = getImpressumProvider;
    this.getDeliveryDetailsProvider = getDeliveryDetailsProvider;
    this.getHygieneRatingProvider = getHygieneRatingProvider;
    this.impressumUiMapperProvider = impressumUiMapperProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RestaurantInfoViewModel get() {
    // Arguments follow the constructor's parameter order, and providers are queried left to right
    // in that order, so reordering them would pass dependencies into the wrong parameters.
    RestaurantInfoViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get(),getImpressumProvider.get(), getDeliveryDetailsProvider.get(), getHygieneRatingProvider.get(), impressumUiMapperProvider.get());
    // Field injection runs after the constructor returns, so any code inside the constructor still
    // sees these three fields unset.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Each get call yields a new view model instance with freshly fetched dependencies.
    return instance;
  }

  /**
   * Stores the providers without querying any of them; work happens only when get is called.
   */
  public static RestaurantInfoViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider <CoroutineContextProvider> dispatchersProvider,
      Provider<GetImpressum> getImpressumProvider,
      Provider<GetDeliveryDetails> getDeliveryDetailsProvider,
      Provider<GetHygieneRating> getHygieneRatingProvider,
      Provider<ImpressumUiMapper> impressumUiMapperProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RestaurantInfoViewModel_Factory(configRepositoryProvider, dispatchersProvider, getImpressumProvider, getDeliveryDetailsProvider, getHygieneRatingProvider, impressumUiMapperProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Only constructs the instance; a caller using this directly gets a view model whose analytics
   * fields are still unset.
   */
  public static RestaurantInfoViewModel newInstance(ConfigRepository configRepository, CoroutineContextProvider dispatchersProvider, GetImpressum getImpressum, GetDeliveryDetails getDeliveryDetails, GetHygieneRating getHygieneRating, ImpressumUiMapper impressumUiMapper) {
    return new RestaurantInfoViewModel(configRepository, dispatchersProvider, getImpressum, getDeliveryDetails, getHygieneRating, impressumUiMapper);
  }
}
