/*
 * Sets the three analytics managers on a RestaurantsSearchViewModel that already exists, through
 * Dagger's MembersInjector interface. The three providers are stored at construction, and each
 * injectMembers call reads all of them and hands the values to the BaseViewModel_MembersInjector
 * setters. This is the same field step that the view model's factory performs after building an
 * instance, for cases where the object was constructed elsewhere.
 */
package com.telvinor.android.core.restaurants;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantsSearchViewModel_MembersInjector implements MembersInjector<RestaurantsSearchViewModel> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestaurantsSearchViewModel_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<RestaurantsSearchViewModel> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Returned as the MembersInjector interface, so callers only see injectMembers.
    return new RestaurantsSearchViewModel_MembersInjector(
        analyticsTitleManagerProvider,
        analyticsScreenNameManagerProvider,
        trackingManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantsSearchViewModel instance) {
    // Providers are read anew on each call. Calling this on a view model that already went through
    // the factory's get sets the three fields a second time with whatever the providers return
    // now.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
  }
}
