/*
 * Supplies AnalyticsListScrollDepthMapper instances to Dagger; the mapper takes no dependencies,
 * so one factory object is shared through a holder class.
 */
package com.telvinor.android.core.restaurantlist;

import dagger.internal.Factory;

public final class AnalyticsListScrollDepthMapper_Factory implements Factory<AnalyticsListScrollDepthMapper> {
  @Override
  public AnalyticsListScrollDepthMapper get() {
    // Each call builds a new mapper even though the factory itself is a single shared object.
    return newInstance();
  }

  public static AnalyticsListScrollDepthMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsListScrollDepthMapper newInstance() {
    return new AnalyticsListScrollDepthMapper();
  }

  /**
   * The JVM initializes this class once, when create first reads INSTANCE, so concurrent first
   * calls all receive the same factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AnalyticsListScrollDepthMapper_Factory INSTANCE = new AnalyticsListScrollDepthMapper_Factory();
  }
}
