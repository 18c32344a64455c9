/*
 * Sets the three analytics managers on a LegalViewModel that already exists, through Dagger's
 * MembersInjector interface. The constructor or the static create method stores three providers.
 * Each injectMembers call then pulls one value from each provider and passes it to the matching
 * BaseViewModel_MembersInjector setter, so the fields filled are the ones handled by the base view
 * model's injector.
 */
package com.telvinor.android.core.legal;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.core.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalViewModel_MembersInjector implements MembersInjector<LegalViewModel> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public LegalViewModel_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<LegalViewModel> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // create returns the MembersInjector interface type, so callers depend only on injectMembers
    // and not on this class.
    return new LegalViewModel_MembersInjector(
        analyticsTitleManagerProvider,
        analyticsScreenNameManagerProvider,
        trackingManagerProvider);
  }

  @Override
  public void injectMembers(LegalViewModel instance) {
    // Every injectMembers call runs each provider's get again. Whether two view models share a
    // manager depends on how that provider is scoped, not on this class; the setters always run in
    // the same order: title, screen name, tracking.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
  }
}
