package com.telvinor.android.di.components;

import android.content.Context;

import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.ConfigRepositoryImpl;
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl;
import com.telvinor.android.repositories.config.language.LanguageRepositoryImpl;

import dagger.internal.Preconditions;

/**
 * Hand-written implementation of ApplicationComponent in Dagger's generated style. The
 * subcomponents are created once and share the application component's bindings.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      Preconditions.checkNotNull(context);
      return new ApplicationComponentImpl(context);
    }
  }

  private static final class OrderFlowComponentImpl implements OrderFlowComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private OrderFlowComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }
  }

  private static final class FeatureComponentImpl implements FeatureComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeatureComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final Context context;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    // Scoped to the component: one country, language and config repository for the whole app.
    private final CountryRepositoryImpl countryRepositoryImpl;

    private final LanguageRepositoryImpl languageRepositoryImpl;

    private final ConfigRepositoryImpl configRepositoryImpl;

    private ApplicationComponentImpl(Context context) {
      this.context = context;
      this.countryRepositoryImpl = new CountryRepositoryImpl();
      this.languageRepositoryImpl = new LanguageRepositoryImpl();
      this.configRepositoryImpl = new ConfigRepositoryImpl(languageRepositoryImpl, countryRepositoryImpl);
    }

    @Override
    public ConfigRepository configRepository() {
      return configRepositoryImpl;
    }

    @Override
    public OrderFlowComponent orderFlowComponent() {
      return new OrderFlowComponentImpl(applicationComponentImpl);
    }

    @Override
    public FeatureComponent featureComponent() {
      return new FeatureComponentImpl(applicationComponentImpl);
    }
  }
}
