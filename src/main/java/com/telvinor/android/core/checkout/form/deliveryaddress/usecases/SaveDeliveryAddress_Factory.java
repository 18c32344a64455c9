/*
 * Supplies SaveDeliveryAddress use cases through Dagger's Factory interface by holding six
 * javax.inject Providers and resolving them only when get() is called. Each get() pulls one value
 * from every provider and passes them to the static newInstance, which calls the use case
 * constructor. The factory keeps no instance, so every call yields a new SaveDeliveryAddress.
 * create mirrors the constructor, and newInstance can be used alone when the dependencies are
 * already built.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases;

import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.PostcodeValidator;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveDeliveryAddress_Factory implements Factory<SaveDeliveryAddress> {
  /**
   * Providers are stored instead of their values, so nothing is resolved while the factory is
   * being built; whether a provider hands back a shared or a fresh object depends on its own
   * binding.
   */
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<PostcodeValidator> postcodeValidatorProvider;

  private final Provider<DeliveryAddressMapper> mapperProvider;

  /**
   * No argument is null-checked, so a null provider is only noticed as a NullPointerException on
   * the first get().
   */
  public SaveDeliveryAddress_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PostcodeValidator> postcodeValidatorProvider,
      Provider<DeliveryAddressMapper> mapperProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.checkoutFormModeRepositoryProvider = checkoutFormModeRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.postcodeValidatorProvider = postcodeValidatorProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SaveDeliveryAddress get() {
    // Java evaluates these arguments left to right, so the providers are queried in declared
    // order; if the country provider throws, the first three have already been called and no
    // SaveDeliveryAddress is built.
    return newInstance(deliveryAddressRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), checkoutFormModeRepositoryProvider.get(), countryRepositoryProvider.get(), postcodeValidatorProvider.get(), mapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static SaveDeliveryAddress_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PostcodeValidator> postcodeValidatorProvider,
      Provider<DeliveryAddressMapper> mapperProvider) {
    return new SaveDeliveryAddress_Factory(deliveryAddressRepositoryProvider, selectedLocationRepositoryProvider, checkoutFormModeRepositoryProvider, countryRepositoryProvider, postcodeValidatorProvider, mapperProvider);
  }

  /**
   * Builds the use case from ready-made dependencies without touching any provider; the compiler
   * checks the argument order here because all six parameter types differ.
   */
  public static SaveDeliveryAddress newInstance(
      DeliveryAddressRepository deliveryAddressRepository,
      SelectedLocationRepository selectedLocationRepository,
      CheckoutFormModeRepository checkoutFormModeRepository,
      CountryRepository countryRepository, PostcodeValidator postcodeValidator,
      DeliveryAddressMapper mapper) {
    return new SaveDeliveryAddress(deliveryAddressRepository, selectedLocationRepository, checkoutFormModeRepository, countryRepository, postcodeValidator, mapper);
  }
}
