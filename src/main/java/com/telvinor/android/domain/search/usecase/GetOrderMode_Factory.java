/*
 * Supplies GetOrderMode objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new GetOrderMode on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class GetOrderMode_Factory implements Factory<GetOrderMode> {
  @Override
  public GetOrderMode get() {
    return newInstance();
  }

  public static GetOrderMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetOrderMode newInstance() {
    return new GetOrderMode();
  }

  private static final class InstanceHolder {
    private static final GetOrderMode_Factory INSTANCE = new GetOrderMode_Factory();
  }
}
