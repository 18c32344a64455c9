/*
 * Builds ChangeCountry for Dagger from providers of the country, selected location, and order mode
 * and order flow repositories. The constructor and create only keep the providers. get resolves
 * all three and sends them through newInstance to the ChangeCountry constructor, producing a new
 * ChangeCountry on every call.
 */
package com.telvinor.android.core.country;

import com.telvinor.android.repositories.config.country.CountryRepository;
import com.telvinor.android.repositories.dinein.repository.OrderModeAndOrderFlowRepository;
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCountry_Factory implements Factory<ChangeCountry> {
  /**
   * A provider, not the repository itself, so the country repository is obtained only when get
   * runs.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<SelectedLocationRepository> selectedLocationRepositoryProvider;

  private final Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider;

  public ChangeCountry_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.selectedLocationRepositoryProvider = selectedLocationRepositoryProvider;
    this.orderModeAndOrderFlowRepositoryProvider = orderModeAndOrderFlowRepositoryProvider;
  }

  @Override
  public ChangeCountry get() {
    // Each provider is called exactly once per get, in the same order as the ChangeCountry
    // constructor parameters. A null provider throws a NullPointerException here.
    return newInstance(countryRepositoryProvider.get(), selectedLocationRepositoryProvider.get(), orderModeAndOrderFlowRepositoryProvider.get());
  }

  public static ChangeCountry_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<SelectedLocationRepository> selectedLocationRepositoryProvider,
      Provider<OrderModeAndOrderFlowRepository> orderModeAndOrderFlowRepositoryProvider) {
    return new ChangeCountry_Factory(countryRepositoryProvider, selectedLocationRepositoryProvider, orderModeAndOrderFlowRepositoryProvider);
  }

  /**
   * Direct construction path for code that already holds the three repositories, with no provider
   * involved.
   */
  public static ChangeCountry newInstance(CountryRepository countryRepository,
      SelectedLocationRepository selectedLocationRepository,
      OrderModeAndOrderFlowRepository orderModeAndOrderFlowRepository) {
    return new ChangeCountry(countryRepository, selectedLocationRepository, orderModeAndOrderFlowRepository);
  }
}
