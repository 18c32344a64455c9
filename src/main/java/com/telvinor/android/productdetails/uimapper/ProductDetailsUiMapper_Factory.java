/*
 * Dagger factory for ProductDetailsUiMapper, which needs a text provider and a feature toggle
 * repository. The providers are stored at construction and resolved on every get call. Their
 * values go to newInstance in the same order the mapper's constructor declares them.
 */
package com.telvinor.android.productdetails.uimapper;

import com.telvinor.android.common.TextProvider;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsUiMapper_Factory implements Factory<ProductDetailsUiMapper> {
  private final Provider<TextProvider> textProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public ProductDetailsUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.textProvider = textProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public ProductDetailsUiMapper get() {
    // Resolves the text provider before the feature toggle repository. If the first provider
    // throws, the second is never asked and no mapper is built.
    return newInstance(textProvider.get(), featureToggleRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same two providers.
   */
  public static ProductDetailsUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new ProductDetailsUiMapper_Factory(textProvider, featureToggleRepositoryProvider);
  }

  public static ProductDetailsUiMapper newInstance(TextProvider textProvider,
      FeatureToggleRepository featureToggleRepository) {
    return new ProductDetailsUiMapper(textProvider, featureToggleRepository);
  }
}
