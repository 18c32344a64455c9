/*
 * Supplies GetLanguage objects to Dagger: create() returns one shared factory held in
 * InstanceHolder, while get() and newInstance() build a new GetLanguage on every call.
 */
package com.telvinor.android.domain.search.usecase;

import dagger.internal.Factory;

public final class GetLanguage_Factory implements Factory<GetLanguage> {
  @Override
  public GetLanguage get() {
    return newInstance();
  }

  public static GetLanguage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetLanguage newInstance() {
    return new GetLanguage();
  }

  private static final class InstanceHolder {
    private static final GetLanguage_Factory INSTANCE = new GetLanguage_Factory();
  }
}
