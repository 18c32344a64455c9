/*
 * Supplies GetSearch objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new GetSearch each call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class GetSearch_Factory implements Factory<GetSearch> {
  @Override
  public GetSearch get() {
    return newInstance();
  }

  public static GetSearch_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetSearch newInstance() {
    return new GetSearch();
  }

  private static final class InstanceHolder {
    private static final GetSearch_Factory INSTANCE = new GetSearch_Factory();
  }
}
