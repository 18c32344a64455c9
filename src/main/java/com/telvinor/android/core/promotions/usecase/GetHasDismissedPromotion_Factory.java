/*
 * Builds GetHasDismissedPromotion use cases for Dagger, each wired to a
 * DismissedPromotionsRepository from a stored provider.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHasDismissedPromotion_Factory implements Factory<GetHasDismissedPromotion> {
  private final Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider;

  public GetHasDismissedPromotion_Factory(
      Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider) {
    this.dismissedPromotionsRepositoryProvider = dismissedPromotionsRepositoryProvider;
  }

  @Override
  public GetHasDismissedPromotion get() {
    // Each get call asks the provider for a repository and constructs a fresh use case around it,
    // so the use case itself is never cached here.
    return newInstance(dismissedPromotionsRepositoryProvider.get());
  }

  public static GetHasDismissedPromotion_Factory create(
      Provider<DismissedPromotionsRepository> dismissedPromotionsRepositoryProvider) {
    return new GetHasDismissedPromotion_Factory(dismissedPromotionsRepositoryProvider);
  }

  /**
   * Direct construction path that skips the provider, for callers holding a repository already.
   */
  public static GetHasDismissedPromotion newInstance(
      DismissedPromotionsRepository dismissedPromotionsRepository) {
    return new GetHasDismissedPromotion(dismissedPromotionsRepository);
  }
}
