/*
 * Supplies SetCountry objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new SetCountry on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class SetCountry_Factory implements Factory<SetCountry> {
  @Override
  public SetCountry get() {
    return newInstance();
  }

  public static SetCountry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetCountry newInstance() {
    return new SetCountry();
  }

  private static final class InstanceHolder {
    private static final SetCountry_Factory INSTANCE = new SetCountry_Factory();
  }
}
