/*
 * Fills three fields of a ProductDetailsFragmentImpl: its analytics title manager, tracking
 * manager and view model factory. The three providers come from create or the constructor and are
 * stored. Each injectMembers call pulls one value from each provider and routes it through the
 * matching static inject method, which only assigns the field. The static methods can also be
 * called one at a time to set a single field by hand.
 */
package com.telvinor.android.activity.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFragmentImpl_MembersInjector implements MembersInjector<ProductDetailsFragmentImpl> {
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductDetailsFragmentImpl_MembersInjector(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductDetailsFragmentImpl> create(
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProductDetailsFragmentImpl_MembersInjector(analyticsTitleManagerProvider, trackingManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Sets all three fields in the order title manager, tracking manager, factory, and overwrites
   * any value already there; if a provider throws, the fields after it keep their previous values.
   */
  @Override
  public void injectMembers(ProductDetailsFragmentImpl instance) {
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAnalyticsTitleManager(ProductDetailsFragmentImpl instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectTrackingManager(ProductDetailsFragmentImpl instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectViewModelFactory(ProductDetailsFragmentImpl instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
