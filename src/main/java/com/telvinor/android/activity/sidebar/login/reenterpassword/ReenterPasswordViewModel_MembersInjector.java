/*
 * Sets three base view model fields on an already built ReenterPasswordViewModel: the analytics
 * title manager, the analytics screen name manager and the tracking manager. Each write is
 * delegated to BaseViewModel_MembersInjector, and nothing declared by ReenterPasswordViewModel
 * itself is injected here.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReenterPasswordViewModel_MembersInjector implements MembersInjector<ReenterPasswordViewModel> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ReenterPasswordViewModel_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; it stores the providers without
   * reading any of them.
   */
  public static MembersInjector<ReenterPasswordViewModel> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ReenterPasswordViewModel_MembersInjector(analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ReenterPasswordViewModel instance) {
    // Each provider is read once per call, in the order title, screen name, tracking. The
    // constructor dependencies are not touched, so the instance must already exist, as it does in
    // ReenterPasswordViewModel_Factory.get(), which makes the same three writes.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
  }
}
