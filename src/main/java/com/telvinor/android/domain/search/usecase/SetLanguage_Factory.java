/*
 * Supplies SetLanguage objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new SetLanguage on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class SetLanguage_Factory implements Factory<SetLanguage> {
  @Override
  public SetLanguage get() {
    return newInstance();
  }

  public static SetLanguage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetLanguage newInstance() {
    return new SetLanguage();
  }

  private static final class InstanceHolder {
    private static final SetLanguage_Factory INSTANCE = new SetLanguage_Factory();
  }
}
