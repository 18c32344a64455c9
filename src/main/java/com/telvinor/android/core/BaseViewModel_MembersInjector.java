/*
 * Static setters that write each injected analytics dependency into a BaseViewModel's field. They
 * only assign, with no null checks, and must run after the instance is built and before any of its
 * code reads those fields.
 */
package com.telvinor.android.core;

import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.domain.analytics.respository.SelectItemAnalyticsRepository;

/**
 * Fills the injectable fields that every BaseViewModel has. The subclass injectors and
 * factories call these static helpers for the inherited fields.
 */
public final class BaseViewModel_MembersInjector {
  /**
   * Private, so the class only holds static helpers.
   */
  private BaseViewModel_MembersInjector() {
  }

  /**
   * Writes straight to the public field Kotlin exposes for a lateinit property.
   */
  public static void injectTrackingManager(BaseViewModel instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectAnalyticsTitleManager(BaseViewModel instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectAnalyticsScreenNameManager(BaseViewModel instance,
      AnalyticsScreenNameManager analyticsScreenNameManager) {
    instance.analyticsScreenNameManager = analyticsScreenNameManager;
  }

  public static void injectSelectItemAnalyticsRepository(BaseViewModel instance,
      SelectItemAnalyticsRepository selectItemAnalyticsRepository) {
    instance.selectItemAnalyticsRepository = selectItemAnalyticsRepository;
  }
}
