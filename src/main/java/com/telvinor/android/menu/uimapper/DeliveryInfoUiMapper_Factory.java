/*
 * Builds DeliveryInfoUiMapper instances for Dagger: create stores a text provider and a fee mapper
 * provider, get resolves both, and newInstance is the one place that calls the mapper's
 * constructor.
 */
package com.telvinor.android.menu.uimapper;

import com.telvinor.android.common.TextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryInfoUiMapper_Factory implements Factory<DeliveryInfoUiMapper> {
  private final Provider<TextProvider> textProvider;

  private final Provider<FeeUiMapper> feeUiMapperProvider;

  public DeliveryInfoUiMapper_Factory(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider) {
    this.textProvider = textProvider;
    this.feeUiMapperProvider = feeUiMapperProvider;
  }

  @Override
  public DeliveryInfoUiMapper get() {
    // Both providers are asked again on every call, so whether two mappers share the same text or
    // fee dependency depends on how those providers are bound, not on this factory.
    return newInstance(textProvider.get(), feeUiMapperProvider.get());
  }

  public static DeliveryInfoUiMapper_Factory create(Provider<TextProvider> textProvider,
      Provider<FeeUiMapper> feeUiMapperProvider) {
    return new DeliveryInfoUiMapper_Factory(textProvider, feeUiMapperProvider);
  }

  public static DeliveryInfoUiMapper newInstance(TextProvider textProvider,
      FeeUiMapper feeUiMapper) {
    return new DeliveryInfoUiMapper(textProvider, feeUiMapper);
  }
}
