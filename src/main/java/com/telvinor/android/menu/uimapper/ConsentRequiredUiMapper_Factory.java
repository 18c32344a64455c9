/*
 * Supplies ConsentRequiredUiMapper instances for Dagger. get builds a fresh mapper through
 * newInstance on every call, while create returns one shared factory held in a lazily loaded
 * holder class.
 */
package com.telvinor.android.menu.uimapper;

import dagger.internal.Factory;

public final class ConsentRequiredUiMapper_Factory implements Factory<ConsentRequiredUiMapper> {
  @Override
  public ConsentRequiredUiMapper get() {
    return newInstance();
  }

  public static ConsentRequiredUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentRequiredUiMapper newInstance() {
    return new ConsentRequiredUiMapper();
  }

  private static final class InstanceHolder {
    private static final ConsentRequiredUiMapper_Factory INSTANCE = new ConsentRequiredUiMapper_Factory();
  }
}
