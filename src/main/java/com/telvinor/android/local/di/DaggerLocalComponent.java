/*
 * Builds local data sources behind the LocalComponent interface, each over a preferences DataStore
 * obtained from a DataStoreModule provider method. Callers start with factory(), then call create
 * with a Context; the resulting LocalComponentImpl keeps that Context as its state and passes it
 * to every DataStore provider. Each public accessor delegates to a private builder that constructs
 * a fresh data source, and a fresh mapper where one is needed, on every call, so nothing is cached
 * here and two calls return two distinct objects. The selected-payment DataStore provider feeds
 * two data sources: the payment method id source and the sub-payment source.
 */
package com.telvinor.android.local.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.telvinor.android.data.appdeprecation.datasource.AppDeprecationLocalDataSource;
import com.telvinor.android.data.apprating.datasource.AppRatingLocalDataSource;
import com.telvinor.android.data.chat.datasource.ChatSessionLocalDataSource;
import com.telvinor.android.data.cpc.datasource.CostPerClickLocalDataSource;
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource;
import com.telvinor.android.data.payment.datasource.SelectedSubPaymentLocalDataSource;
import com.telvinor.android.data.personaldetails.PersonalDetailsDataSource;
import com.telvinor.android.data.recentsearch.datasource.RecentSearchLocalDataSource;
import com.telvinor.android.data.selectedlocation.datasource.SelectedLocationLocalDataSource;
import com.telvinor.android.data.selectedrestaurant.SelectedRestaurantDataSource;
import com.telvinor.android.local.appdeprecation.datasource.AppDeprecationLocalDataSourceImpl;
import com.telvinor.android.local.apprating.datasource.AppRatingLocalDataSourceImpl;
import com.telvinor.android.local.apprating.mapper.AppRatingDatesMapper;
import com.telvinor.android.local.chatsession.datasource.ChatSessionLocalDataSourceImpl;
import com.telvinor.android.local.chatsession.mapper.ChatSessionLocalMapper;
import com.telvinor.android.local.cpc.datasource.CostPerClickLocalDataSourceImpl;
import com.telvinor.android.local.payment.SelectedPaymentMethodIdLocalDataSource;
import com.telvinor.android.local.payment.SelectedSubPaymentLocalDataSourceImpl;
import com.telvinor.android.local.personaldetails.PersonalDetailsLocalDataSource;
import com.telvinor.android.local.recentsearch.datasource.RecentSearchLocalDataSourceImpl;
import com.telvinor.android.local.recentsearch.mapper.RecentSearchLocalMapper;
import com.telvinor.android.local.selectedlocation.SelectedLocationLocalDataSourceImpl;
import com.telvinor.android.local.selectedlocation.mapper.SelectedLocationLocalMapper;
import com.telvinor.android.local.selectedrestaurant.SelectedRestaurantLocalDataSource;

import dagger.internal.Preconditions;

public final class DaggerLocalComponent {
  private DaggerLocalComponent() {
  }

  /**
   * Entry point; the returned factory holds no state, so each call yields a new one, and each
   * create call a new component.
   */
  public static LocalComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LocalComponent.Factory {
    @Override
    public LocalComponent create(Context context) {
      // Rejects a null Context up front with NullPointerException, because every DataStore
      // provider later receives this Context.
      Preconditions.checkNotNull(context);
      return new LocalComponentImpl(context);
    }
  }

  /**
   * Implements LocalComponent without scoping: no provider result is stored in a field, so how
   * long an instance lives is decided by whoever keeps the returned objects.
   */
  private static final class LocalComponentImpl implements LocalComponent {
    /**
     * Kept for the component's lifetime and reused by each DataStore provider call below.
     */
    private final Context context;

    private final LocalComponentImpl localComponentImpl = this;

    private LocalComponentImpl(Context context) {
      this.context = context;
    }

    private DataStore<Preferences> recentSearchDataStore() {
      // Each call goes back to the module provider; whether repeated calls yield the same
      // DataStore is decided there, not here.
      return DataStoreModule_ProvideRecentSearchedDataStoreFactory.provideRecentSearchedDataStore(context);
    }

    private RecentSearchLocalDataSourceImpl recentSearchLocalDataSourceImpl() {
      // The mapper is constructed fresh per call; constructor argument order differs between
      // sources, with the mapper first here but second in the chat-session, location and
      // app-rating builders.
      return new RecentSearchLocalDataSourceImpl(new RecentSearchLocalMapper(), recentSearchDataStore());
    }

    private DataStore<Preferences> chatSessionDataStore() {
      return DataStoreModule_ProvideChatSessionDataStoreFactory.provideChatSessionDataStore(context);
    }

    private ChatSessionLocalDataSourceImpl chatSessionLocalDataSourceImpl() {
      return new ChatSessionLocalDataSourceImpl(chatSessionDataStore(), new ChatSessionLocalMapper());
    }

    /**
     * Used by both selectedPaymentMethodIdLocalDataSource and
     * selectedSubPaymentLocalDataSourceImpl, so both obtain their store from this same provider.
     */
    private DataStore<Preferences> selectedPaymentDataStore() {
      return DataStoreModule_ProvideSelectedPaymentDataStoreFactory.provideSelectedPaymentDataStore(context);
    }

    private SelectedPaymentMethodIdLocalDataSource selectedPaymentMethodIdLocalDataSource() {
      return new SelectedPaymentMethodIdLocalDataSource(selectedPaymentDataStore());
    }

    private DataStore<Preferences> selectedRestaurantDataStore() {
      return DataStoreModule_ProvideSelectedRestaurantDataStoreFactory.provideSelectedRestaurantDataStore(context);
    }

    private SelectedRestaurantLocalDataSource selectedRestaurantDataSource() {
      return new SelectedRestaurantLocalDataSource(selectedRestaurantDataStore());
    }

    private DataStore<Preferences> selectedLocationDataStore() {
      return DataStoreModule_ProvideSelectedLocationDataStoreFactory.provideSelectedLocationDataStore(context);
    }

    private SelectedLocationLocalDataSourceImpl selectedLocationLocalDataSourceImpl() {
      return new SelectedLocationLocalDataSourceImpl(selectedLocationDataStore(), new SelectedLocationLocalMapper());
    }

    private DataStore<Preferences> appRatingDataStore() {
      return DataStoreModule_ProvideAppRatingDataStoreFactory.provideAppRatingDataStore(context);
    }

    private AppRatingLocalDataSourceImpl appRatingLocalDataSourceImpl() {
      return new AppRatingLocalDataSourceImpl(appRatingDataStore(), new AppRatingDatesMapper());
    }

    private DataStore<Preferences> costPerClickDataStore() {
      return DataStoreModule_ProvideCostPerClickDataStoreFactory.provideCostPerClickDataStore(context);
    }

    private CostPerClickLocalDataSourceImpl costPerClickLocalDataSourceImpl() {
      return new CostPerClickLocalDataSourceImpl(costPerClickDataStore());
    }

    private SelectedSubPaymentLocalDataSourceImpl selectedSubPaymentLocalDataSourceImpl() {
      // Reuses selectedPaymentDataStore rather than a provider of its own, so sub-payment data is
      // stored through the same provider as the selected payment method id.
      return new SelectedSubPaymentLocalDataSourceImpl(selectedPaymentDataStore());
    }

    private DataStore<Preferences> personalDetailsDataStore() {
      return DataStoreModule_ProvidePersonalDetailsDataStoreFactory.providePersonalDetailsDataStore(context);
    }

    private PersonalDetailsLocalDataSource personalDetailsDataSource() {
      return new PersonalDetailsLocalDataSource(personalDetailsDataStore());
    }

    private DataStore<Preferences> appDeprecationDataStore() {
      return DataStoreModule_ProvideAppDeprecationDataStoreFactory.provideAppDeprecationDataStore(context);
    }

    private AppDeprecationLocalDataSourceImpl appDeprecationLocalDataSourceImpl() {
      return new AppDeprecationLocalDataSourceImpl(appDeprecationDataStore());
    }

    @Override
    public RecentSearchLocalDataSource recentSearchLocalDataSource() {
      // Exposes the implementation under its data-layer interface, so callers depend only on
      // RecentSearchLocalDataSource; a new instance is built on each call.
      return recentSearchLocalDataSourceImpl();
    }

    @Override
    public ChatSessionLocalDataSource chatSessionLocalDataSource() {
      return chatSessionLocalDataSourceImpl();
    }

    @Override
    public SelectedPaymentMethodIdDataSource selectedPaymentLocalDataSource() {
      // The interface method is named selectedPaymentLocalDataSource but returns the method-id
      // source; the sub-payment source has its own accessor below.
      return selectedPaymentMethodIdLocalDataSource();
    }

    @Override
    public SelectedRestaurantDataSource selectedRestaurantLocalDataSource() {
      return selectedRestaurantDataSource();
    }

    @Override
    public SelectedLocationLocalDataSource selectedLocationLocalDataSource() {
      return selectedLocationLocalDataSourceImpl();
    }

    @Override
    public AppRatingLocalDataSource appRatingLocalDataSource() {
      return appRatingLocalDataSourceImpl();
    }

    @Override
    public CostPerClickLocalDataSource costPerClickLocalDataSource() {
      return costPerClickLocalDataSourceImpl();
    }

    @Override
    public SelectedSubPaymentLocalDataSource selectedSubPaymentLocalDataSource() {
      return selectedSubPaymentLocalDataSourceImpl();
    }

    @Override
    public PersonalDetailsDataSource personalDetailsLocalDataSource() {
      // Declared as PersonalDetailsDataSource, so callers cannot reach members that only
      // PersonalDetailsLocalDataSource adds.
      return personalDetailsDataSource();
    }

    @Override
    public AppDeprecationLocalDataSource appDeprecationLocalDataSource() {
      // Last of the ten accessors; like the others it builds a new instance over a freshly
      // requested DataStore on every call.
      return appDeprecationLocalDataSourceImpl();
    }
  }
}
