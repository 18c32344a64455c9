/*
 * Dagger factory that builds an AdditionsUiMapper from a text provider and a food warning UI
 * mapper. The constructor and create only store the two providers. get pulls a value from each and
 * passes them to newInstance, which calls the mapper's constructor.
 */
package com.telvinor.android.productdetails.uimapper;

import com.telvinor.android.additivesallergens.uimapper.FoodWarningUiMapper;
import com.telvinor.android.common.TextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditionsUiMapper_Factory implements Factory<AdditionsUiMapper> {
  private final Provider<TextProvider> textProvider;

  private final Provider<FoodWarningUiMapper> foodWarningUiMapperProvider;

  public AdditionsUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FoodWarningUiMapper> foodWarningUiMapperProvider) {
    this.textProvider = textProvider;
    this.foodWarningUiMapperProvider = foodWarningUiMapperProvider;
  }

  @Override
  public AdditionsUiMapper get() {
    // Each call asks both providers again, so whether mappers share their dependencies depends on
    // how those providers are bound.
    return newInstance(textProvider.get(), foodWarningUiMapperProvider.get());
  }

  public static AdditionsUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FoodWarningUiMapper> foodWarningUiMapperProvider) {
    return new AdditionsUiMapper_Factory(textProvider, foodWarningUiMapperProvider);
  }

  /**
   * Builds the mapper straight from dependencies already in hand, without going through the
   * providers.
   */
  public static AdditionsUiMapper newInstance(TextProvider textProvider,
      FoodWarningUiMapper foodWarningUiMapper) {
    return new AdditionsUiMapper(textProvider, foodWarningUiMapper);
  }
}
