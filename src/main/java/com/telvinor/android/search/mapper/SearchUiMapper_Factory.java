/*
 * Dagger factory for the dependency-free SearchUiMapper. Each get or newInstance call builds a new
 * mapper, while create always returns the one shared factory.
 */
package com.telvinor.android.search.mapper;

import dagger.internal.Factory;

public final class SearchUiMapper_Factory implements Factory<SearchUiMapper> {
  @Override
  public SearchUiMapper get() {
    return newInstance();
  }

  public static SearchUiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchUiMapper newInstance() {
    return new SearchUiMapper();
  }

  /**
   * The JVM creates this factory lazily and thread-safely on the first create call.
   */
  private static final class InstanceHolder {
    private static final SearchUiMapper_Factory INSTANCE = new SearchUiMapper_Factory();
  }
}
