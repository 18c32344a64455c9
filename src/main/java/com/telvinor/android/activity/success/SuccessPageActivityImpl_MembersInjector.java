/*
 * Dagger members injector that fills three fields of a SuccessPageActivityImpl from their
 * providers: the view model factory, the Dataset and the NotificationHelper. injectMembers reads
 * each provider once and passes the value to a matching static setter. Callers can also use a
 * setter on its own to set a single field.
 */
package com.telvinor.android.activity.success;

import androidx.lifecycle.ViewModelProvider;

import com.telvinor.android.Dataset;
import com.telvinor.android.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessPageActivityImpl_MembersInjector implements MembersInjector<SuccessPageActivityImpl> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Dataset> datasetProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public SuccessPageActivityImpl_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Dataset> datasetProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.datasetProvider = datasetProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<SuccessPageActivityImpl> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Dataset> datasetProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new SuccessPageActivityImpl_MembersInjector(viewModelFactoryProvider, datasetProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(SuccessPageActivityImpl instance) {
    // Fields are set in the order view model factory, dataset, notification helper; if a provider
    // throws, the sequence stops and the later fields stay as they were.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDataset(instance, datasetProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectViewModelFactory(SuccessPageActivityImpl instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The assignment has no checks, so a null from the provider is stored as is.
   */
  public static void injectDataset(SuccessPageActivityImpl instance, Dataset dataset) {
    instance.dataset = dataset;
  }

  /**
   * Like the other setters, this needs a non-private notificationHelper field in this package.
   */
  public static void injectNotificationHelper(SuccessPageActivityImpl instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
