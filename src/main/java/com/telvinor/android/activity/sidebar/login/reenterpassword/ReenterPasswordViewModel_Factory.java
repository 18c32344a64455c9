/*
 * Builds ReenterPasswordViewModel instances for Dagger in two stages. get() first pulls the five
 * constructor dependencies from their providers and calls the constructor through newInstance. It
 * then pulls the analytics title manager, analytics screen name manager and tracking manager and
 * writes them into the base view model fields through BaseViewModel_MembersInjector. create only
 * wraps the eight providers, and the providers are read on every get(), so nothing is cached in
 * this class.
 */
package com.telvinor.android.activity.sidebar.login.reenterpassword;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.authentication.AuthenticateUser;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.usecase.Logout;
import com.telvinor.android.util.AccessibilityUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReenterPasswordViewModel_Factory implements Factory<ReenterPasswordViewModel> {
  private final Provider<AuthenticateUser> authenticateUserProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This provider and the two after it feed field injection after construction, not the
   * constructor.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ReenterPasswordViewModel_Factory(Provider<AuthenticateUser> authenticateUserProvider,
      Provider<Logout> logoutProvider, Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.authenticateUserProvider = authenticateUserProvider;
    this.logoutProvider = logoutProvider;
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ReenterPasswordViewModel get() {
    // Each get() makes a new view model, and the constructor runs before the base fields below are
    // set, so code in the constructor cannot rely on the title, screen name or tracking managers.
    ReenterPasswordViewModel instance = newInstance(authenticateUserProvider.get(), logoutProvider.get(), accessibilityUtilsProvider.get(), configRepositoryProvider.get(), dispatchersProvider.get());
    // These are the same three writes, in the same order, that
    // ReenterPasswordViewModel_MembersInjector.injectMembers performs.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point used in place of the constructor; it only stores the providers and calls
   * none of them, so no dependency is created until get() runs.
   */
  public static ReenterPasswordViewModel_Factory create(Provider<AuthenticateUser> authenticateUserProvider,
      Provider<Logout> logoutProvider, Provider<AccessibilityUtils> accessibilityUtilsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ReenterPasswordViewModel_Factory(authenticateUserProvider, logoutProvider, accessibilityUtilsProvider, configRepositoryProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Calling this alone yields a view model whose base analytics and tracking fields this class has
   * not set; only get() goes on to set them.
   */
  public static ReenterPasswordViewModel newInstance(AuthenticateUser authenticateUser,
      Logout logout, AccessibilityUtils accessibilityUtils, ConfigRepository configRepository,
      CoroutineContextProvider dispatchers) {
    return new ReenterPasswordViewModel(authenticateUser, logout, accessibilityUtils, configRepository, dispatchers);
  }
}
