/*
 * Supplies SetOrderMode objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new SetOrderMode on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class SetOrderMode_Factory implements Factory<SetOrderMode> {
  @Override
  public SetOrderMode get() {
    return newInstance();
  }

  public static SetOrderMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetOrderMode newInstance() {
    return new SetOrderMode();
  }

  private static final class InstanceHolder {
    private static final SetOrderMode_Factory INSTANCE = new SetOrderMode_Factory();
  }
}
