/*
 * Builds PaymentMethodRepositoryImpl instances for Dagger. The factory holds one Provider for each
 * of the repository's nine constructor dependencies. Each get() call resolves every provider and
 * passes the values in a fixed order to the repository constructor through newInstance. create()
 * wires a set of providers into a factory, while newInstance builds a repository from dependencies
 * that are already resolved. The factory keeps no state beyond its final providers, so how each
 * Provider is scoped decides whether get() hands the repository shared or new dependency objects.
 */
package com.telvinor.android.data.payment.repository;

import com.telvinor.android.data.generic.KeyValueMemoryDataSource;
import com.telvinor.android.data.generic.ValueMemoryDataSource;
import com.telvinor.android.data.payment.datasource.IdealBanksRemoteDataSource;
import com.telvinor.android.data.payment.datasource.LocalPaymentMethodsDataSource;
import com.telvinor.android.data.payment.datasource.PaymentMethodsRemoteDataSource;
import com.telvinor.android.data.payment.datasource.SelectedPaymentMethodIdDataSource;
import com.telvinor.android.data.payment.datasource.SelectedSubPaymentLocalDataSource;
import com.telvinor.android.data.payment.datasource.parameters.PaymentMethodsDataParameters;
import com.telvinor.android.data.payment.mapper.PaymentsDataModelMapper;
import com.telvinor.android.data.payment.model.IdealBanksDataModel;
import com.telvinor.android.data.payment.model.PaymentMethodsDataModel;
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which is a javax.inject Provider, so the object graph can call
 * get() whenever it needs a PaymentMethodRepositoryImpl. Nothing is cached here, and every call
 * builds a new repository.
 */
public final class PaymentMethodRepositoryImpl_Factory implements Factory<PaymentMethodRepositoryImpl> {
  /**
   * Providers are stored unresolved and none is called until get(), so building the factory
   * creates no data source yet.
   */
  private final Provider<SelectedPaymentMethodIdDataSource> selectedPaymentMethodIdDataSourceProvider;

  private final Provider<PaymentMethodsRemoteDataSource> paymentsRemoteDataSourceProvider;

  /**
   * The type arguments must match the repository's constructor exactly: an in-memory key-value
   * store keyed by PaymentMethodsDataParameters and holding PaymentMethodsDataModel values.
   */
  private final Provider<KeyValueMemoryDataSource<PaymentMethodsDataParameters, PaymentMethodsDataModel>> paymentsMemoryDataSourceProvider;

  private final Provider<PaymentsDataModelMapper> paymentsDataModelMapperProvider;

  private final Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider;

  /**
   * This is a single-value memory store for iDEAL bank data, unlike the keyed store above.
   */
  private final Provider<ValueMemoryDataSource<IdealBanksDataModel>> idealBanksMemoryDataSourceProvider;

  private final Provider<LocalPaymentMethodsDataSource> localPaymentMethodsDataSourceProvider;

  private final Provider<SelectedSubPaymentLocalDataSource> selectedSubPaymentLocalDataSourceProvider;

  /**
   * Named for a toggle manager but typed as FeatureToggleRepository; it is forwarded as the
   * repository's last constructor argument.
   */
  private final Provider<FeatureToggleRepository> featureToggleManagerProvider;

  public PaymentMethodRepositoryImpl_Factory(
      Provider<SelectedPaymentMethodIdDataSource> selectedPaymentMethodIdDataSourceProvider,
      Provider<PaymentMethodsRemoteDataSource> paymentsRemoteDataSourceProvider,
      Provider<KeyValueMemoryDataSource<PaymentMethodsDataParameters, PaymentMethodsDataModel>> paymentsMemoryDataSourceProvider,
      Provider<PaymentsDataModelMapper> paymentsDataModelMapperProvider,
      Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider,
      Provider<ValueMemoryDataSource<IdealBanksDataModel>> idealBanksMemoryDataSourceProvider,
      Provider<LocalPaymentMethodsDataSource> localPaymentMethodsDataSourceProvider,
      Provider<SelectedSubPaymentLocalDataSource> selectedSubPaymentLocalDataSourceProvider,
      Provider<FeatureToggleRepository> featureToggleManagerProvider) {
    // Each provider is kept exactly as given, with no null check, so a null provider only fails
    // later when get() calls it.
    this.selectedPaymentMethodIdDataSourceProvider = selectedPaymentMethodIdDataSourceProvider;
    this.paymentsRemoteDataSourceProvider = paymentsRemoteDataSourceProvider;
    this.paymentsMemoryDataSourceProvider = paymentsMemoryDataSourceProvider;
    this.paymentsDataModelMapperProvider = paymentsDataModelMapperProvider;
    this.idealBanksRemoteDataSourceProvider = idealBanksRemoteDataSourceProvider;
    this.idealBanksMemoryDataSourceProvider = idealBanksMemoryDataSourceProvider;
    this.localPaymentMethodsDataSourceProvider = localPaymentMethodsDataSourceProvider;
    this.selectedSubPaymentLocalDataSourceProvider = selectedSubPaymentLocalDataSourceProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
  }

  @Override
  public PaymentMethodRepositoryImpl get() {
    // Resolves each provider once per call, left to right in declaration order, so any provider
    // with side effects runs in that order. The resolved values are forwarded by position, which
    // must track the repository constructor's parameter list.
    return newInstance(selectedPaymentMethodIdDataSourceProvider.get(), paymentsRemoteDataSourceProvider.get(), paymentsMemoryDataSourceProvider.get(), paymentsDataModelMapperProvider.get(), idealBanksRemoteDataSourceProvider.get(), idealBanksMemoryDataSourceProvider.get(), localPaymentMethodsDataSourceProvider.get(), selectedSubPaymentLocalDataSourceProvider.get(), featureToggleManagerProvider.get());
  }

  /**
   * Static entry point for obtaining a factory. It only forwards to the constructor and resolves
   * no provider.
   */
  public static PaymentMethodRepositoryImpl_Factory create(
      Provider<SelectedPaymentMethodIdDataSource> selectedPaymentMethodIdDataSourceProvider,
      Provider<PaymentMethodsRemoteDataSource> paymentsRemoteDataSourceProvider,
      Provider<KeyValueMemoryDataSource<PaymentMethodsDataParameters, PaymentMethodsDataModel>> paymentsMemoryDataSourceProvider,
      Provider<PaymentsDataModelMapper> paymentsDataModelMapperProvider,
      Provider<IdealBanksRemoteDataSource> idealBanksRemoteDataSourceProvider,
      Provider<ValueMemoryDataSource<IdealBanksDataModel>> idealBanksMemoryDataSourceProvider,
      Provider<LocalPaymentMethodsDataSource> localPaymentMethodsDataSourceProvider,
      Provider<SelectedSubPaymentLocalDataSource> selectedSubPaymentLocalDataSourceProvider,
      Provider<FeatureToggleRepository> featureToggleManagerProvider) {
    return new PaymentMethodRepositoryImpl_Factory(selectedPaymentMethodIdDataSourceProvider, paymentsRemoteDataSourceProvider, paymentsMemoryDataSourceProvider, paymentsDataModelMapperProvider, idealBanksRemoteDataSourceProvider, idealBanksMemoryDataSourceProvider, localPaymentMethodsDataSourceProvider, selectedSubPaymentLocalDataSourceProvider, featureToggleManagerProvider);
  }

  /**
   * Constructs the repository from dependencies that are already resolved. get() ends here too, so
   * direct callers and the graph share one construction path.
   */
  public static PaymentMethodRepositoryImpl newInstance(
      SelectedPaymentMethodIdDataSource selectedPaymentMethodIdDataSource,
      PaymentMethodsRemoteDataSource paymentsRemoteDataSource,
      KeyValueMemoryDataSource<PaymentMethodsDataParameters, PaymentMethodsDataModel> paymentsMemoryDataSource,
      PaymentsDataModelMapper paymentsDataModelMapper,
      IdealBanksRemoteDataSource idealBanksRemoteDataSource,
      ValueMemoryDataSource<IdealBanksDataModel> idealBanksMemoryDataSource,
      LocalPaymentMethodsDataSource localPaymentMethodsDataSource,
      SelectedSubPaymentLocalDataSource selectedSubPaymentLocalDataSource,
      FeatureToggleRepository featureToggleRepository) {
    return new PaymentMethodRepositoryImpl(selectedPaymentMethodIdDataSource, paymentsRemoteDataSource, paymentsMemoryDataSource, paymentsDataModelMapper, idealBanksRemoteDataSource, idealBanksMemoryDataSource, localPaymentMethodsDataSource, selectedSubPaymentLocalDataSource, featureToggleRepository);
  }
}
