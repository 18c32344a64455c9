/*
 * Supplies PrefillCheckoutForm use cases through Dagger's Factory interface from thirteen
 * providers. These are nine repositories plus one mapper and one validator each for delivery
 * address and personal details. Providers are stored at construction, and all thirteen are
 * resolved on each get(), which forwards them in a fixed order to newInstance and so to the
 * PrefillCheckoutForm constructor. The factory keeps no instance, so each get() returns a new
 * object. create and newInstance are static entry points, one for wrapping providers and one for
 * building from ready values.
 */
package com.telvinor.android.core.checkout.form.usecase;

import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper;
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator;
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper;
import com.telvinor.android.core.checkout.form.personaldetails.validator.PersonalDetailsValidator;
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository;
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository;
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository;
import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;
import com.telvinor.android.repositories.user.UserRepository;
import com.telvinor.android.repositories.userinfo.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * All fields are final and hold only providers, so the factory has no mutable state between get()
 * calls.
 */
public final class PrefillCheckoutForm_Factory implements Factory<PrefillCheckoutForm> {
  /**
   * Fields follow the constructor parameter order, and get() queries them in that same order.
   */
  private final Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider;

  private final Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<PrefillAddressRepository> prefillAddressRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider;

  private final Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;

  private final Provider<PersonalDetailsMapper> personalDetailsMapperProvider;

  private final Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider;

  private final Provider<PersonalDetailsValidator> personalDetailsValidatorProvider;

  /**
   * Kept last in each of the four parameter lists, which must stay aligned position by position.
   */
  private final Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider;

  /**
   * No null checks: a null provider shows up as a NullPointerException only when get() reaches it,
   * after the providers before it have already been resolved.
   */
  public PrefillCheckoutForm_Factory(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<DeliveryAddressMapper> deliveryAddressMapperProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider,
      Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider,
      Provider<PersonalDetailsValidator> personalDetailsValidatorProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    this.deliveryAddressRepositoryProvider = deliveryAddressRepositoryProvider;
    this.personalDetailsRepositoryProvider = personalDetailsRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.prefillAddressRepositoryProvider = prefillAddressRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.checkoutFormModeRepositoryProvider = checkoutFormModeRepositoryProvider;
    this.deliveryAddressMapperProvider = deliveryAddressMapperProvider;
    this.personalDetailsMapperProvider = personalDetailsMapperProvider;
    this.deliveryAddressValidatorProvider = deliveryAddressValidatorProvider;
    this.personalDetailsValidatorProvider = personalDetailsValidatorProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public PrefillCheckoutForm get() {
    // Thirteen provider calls are evaluated left to right. If the country provider, the fifth,
    // throws, then the first four have run, the remaining eight are not called, and no
    // PrefillCheckoutForm is built. Every call re-resolves all providers, so repeated gets reflect
    // whatever each binding returns at that moment.
    return newInstance(deliveryAddressRepositoryProvider.get(), personalDetailsRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), prefillAddressRepositoryProvider.get(), countryRepositoryProvider.get(), userInfoRepositoryProvider.get(), userRepositoryProvider.get(), checkoutFormModeRepositoryProvider.get(), deliveryAddressMapperProvider.get(), personalDetailsMapperProvider.get(), deliveryAddressValidatorProvider.get(), personalDetailsValidatorProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters and order.
   */
  public static PrefillCheckoutForm_Factory create(
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider,
      Provider<PersonalDetailsRepository> personalDetailsRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<PrefillAddressRepository> prefillAddressRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CheckoutFormModeRepository> checkoutFormModeRepositoryProvider,
      Provider<DeliveryAddressMapper> deliveryAddressMapperProvider,
      Provider<PersonalDetailsMapper> personalDetailsMapperProvider,
      Provider<DeliveryAddressValidator> deliveryAddressValidatorProvider,
      Provider<PersonalDetailsValidator> personalDetailsValidatorProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    return new PrefillCheckoutForm_Factory(deliveryAddressRepositoryProvider, personalDetailsRepositoryProvider, selectedLocationRepositoryProvider, prefillAddressRepositoryProvider, countryRepositoryProvider, userInfoRepositoryProvider, userRepositoryProvider, checkoutFormModeRepositoryProvider, deliveryAddressMapperProvider, personalDetailsMapperProvider, deliveryAddressValidatorProvider, personalDetailsValidatorProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  /**
   * Builds from already-resolved dependencies without any provider; because all thirteen parameter
   * types are distinct, a misplaced argument fails to compile instead of wiring the wrong
   * dependency.
   */
  public static PrefillCheckoutForm newInstance(
      DeliveryAddressRepository deliveryAddressRepository,
      PersonalDetailsRepository personalDetailsRepository,
      SelectedLocationRepository selectedLocationRepository,
      PrefillAddressRepository prefillAddressRepository,
      CountryRepository countryRepository, UserInfoRepository userInfoRepository,
      UserRepository userRepository, CheckoutFormModeRepository checkoutFormModeRepository,
      DeliveryAddressMapper deliveryAddressMapper, PersonalDetailsMapper personalDetailsMapper,
      DeliveryAddressValidator deliveryAddressValidator,
      PersonalDetailsValidator personalDetailsValidator,
      OrderModeAndOrderFlowRepository orderModeAndOrderFlowRepository) {
    // Passes the arguments straight through in the same order, so this call and the
    // PrefillCheckoutForm constructor signature have to change together.
    return new PrefillCheckoutForm(deliveryAddressRepository, personalDetailsRepository, selectedLocationRepository, prefillAddressRepository, countryRepository, userInfoRepository, userRepository, checkoutFormModeRepository, deliveryAddressMapper, personalDetailsMapper, deliveryAddressValidator, personalDetailsValidator, orderModeAndOrderFlowRepository);
  }
}
