/*
 * Supplies GetCountry objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new GetCountry on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class GetCountry_Factory implements Factory<GetCountry> {
  @Override
  public GetCountry get() {
    return newInstance();
  }

  public static GetCountry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCountry newInstance() {
    return new GetCountry();
  }

  private static final class InstanceHolder {
    private static final GetCountry_Factory INSTANCE = new GetCountry_Factory();
  }
}
