/*
 * Builds SetHasDismissedPromotion use cases for Dagger, each wired to a
 * DismissedPromotionsRepository from a stored provider.
 */
package com.telvinor.android.core.promotions.usecase;

import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetHasDismissedPromotion_Factory implements Factory<SetHasDismissedPromotion> {
  /**
   * Same repository type as the reading use case's factory; whether setting and getting a
   * dismissed promotion touch the same stored data depends on how this provider is scoped.
   */
  private final Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider;

  public SetHasDismissedPromotion_Factory(
      Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider) {
    this.promotionDismissedRepositoryProvider = promotionDismissedRepositoryProvider;
  }

  @Override
  public SetHasDismissedPromotion get() {
    // A new use case is built on each get call, around whatever repository the provider returns at
    // that moment.
    return newInstance(promotionDismissedRepositoryProvider.get());
  }

  public static SetHasDismissedPromotion_Factory create(
      Provider<DismissedPromotionsRepository> promotionDismissedRepositoryProvider) {
    return new SetHasDismissedPromotion_Factory(promotionDismissedRepositoryProvider);
  }

  public static SetHasDismissedPromotion newInstance(
      DismissedPromotionsRepository promotionDismissedRepository) {
    return new SetHasDismissedPromotion(promotionDismissedRepository);
  }
}
