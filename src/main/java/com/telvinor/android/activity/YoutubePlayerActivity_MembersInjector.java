/*
 * Fills the four injected fields of YoutubePlayerActivity from providers. The constructor or
 * create stores one provider per dependency. injectMembers then pulls a value from each provider
 * and hands it to a matching static setter, which writes the activity's protected field directly.
 * The setters can also be called on their own to set a single field. Nothing is fetched from a
 * provider until injectMembers runs.
 */
package com.telvinor.android.activity;

import com.telvinor.android.Dataset;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.repositories.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YoutubePlayerActivity_MembersInjector implements MembersInjector<YoutubePlayerActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether that
   * yields the same object depends on how each binding is provided.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Dataset> datasetProvider;

  public YoutubePlayerActivity_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Dataset> datasetProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.datasetProvider = datasetProvider;
  }

  public static MembersInjector<YoutubePlayerActivity> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<TrackingManager> trackingManagerProvider, Provider<Dataset> datasetProvider) {
    return new YoutubePlayerActivity_MembersInjector(configRepositoryProvider,
        analyticsTitleManagerProvider, trackingManagerProvider, datasetProvider);
  }

  @Override
  public void injectMembers(YoutubePlayerActivity instance) {
    // Assignment order is config, analytics title, tracking, dataset; each setter touches only its
    // own field, so the order does not change the result.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectDataset(instance, datasetProvider.get());
  }

  /**
   * Static and free of provider state, so a caller with a ready ConfigRepository can set just this
   * field.
   */
  public static void injectConfigRepository(YoutubePlayerActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectAnalyticsTitleManager(YoutubePlayerActivity instance,
      AnalyticsTitleManager analyticsTitleManager) {
    instance.analyticsTitleManager = analyticsTitleManager;
  }

  public static void injectTrackingManager(YoutubePlayerActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectDataset(YoutubePlayerActivity instance, Dataset dataset) {
    instance.dataset = dataset;
  }
}
