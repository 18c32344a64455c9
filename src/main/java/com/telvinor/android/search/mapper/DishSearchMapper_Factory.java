/*
 * Dagger factory for the dependency-free DishSearchMapper. Each get or newInstance call builds a
 * new mapper, while create always returns the one shared factory.
 */
package com.telvinor.android.search.mapper;

import dagger.internal.Factory;

public final class DishSearchMapper_Factory implements Factory<DishSearchMapper> {
  @Override
  public DishSearchMapper get() {
    return newInstance();
  }

  public static DishSearchMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishSearchMapper newInstance() {
    return new DishSearchMapper();
  }

  /**
   * The JVM creates this factory lazily and thread-safely on the first create call.
   */
  private static final class InstanceHolder {
    private static final DishSearchMapper_Factory INSTANCE = new DishSearchMapper_Factory();
  }
}
