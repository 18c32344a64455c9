/*
 * Builds RestaurantsSearchViewModel instances for Dagger in two stages. First the constructor
 * receives a ConfigRepository and a CoroutineContextProvider from their providers. Then the three
 * analytics managers are set on the finished object through the BaseViewModel_MembersInjector
 * setters, the same setters the separate members injector for this view model calls. All five
 * providers are stored on construction and read again on every get call.
 */
package com.telvinor.android.core.restaurants;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantsSearchViewModel_Factory implements Factory<RestaurantsSearchViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Holds the CoroutineContextProvider that becomes the view model's second constructor argument.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestaurantsSearchViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public RestaurantsSearchViewModel get() {
    // The view model exists before its analytics fields are set, so RestaurantsSearchViewModel's
    // constructor cannot rely on the managers injected on the following lines.
    RestaurantsSearchViewModel instance = newInstance(configRepositoryProvider.get(), dispatchersProvider.get());
    // The three setters run in the same title, screen name, tracking order as the members
    // injector, so both paths leave the object in the same state.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; the five providers must be given in the same
   * order as the fields.
   */
  public static RestaurantsSearchViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RestaurantsSearchViewModel_Factory(configRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Runs only the constructor, so a view model built through newInstance alone has none of the
   * three analytics managers that get adds afterward.
   */
  public static RestaurantsSearchViewModel newInstance(ConfigRepository configRepository,
      CoroutineContextProvider dispatchers) {
    return new RestaurantsSearchViewModel(configRepository, dispatchers);
  }
}
