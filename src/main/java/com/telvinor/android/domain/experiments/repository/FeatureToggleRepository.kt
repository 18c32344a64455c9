/*
 * Reads feature and experiment switches from a FeatureManager, which is injected or else created
 * by default.
 */
package com.telvinor.android.domain.experiments.repository

import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.ImageOnProductDetailsPage
import javax.inject.Inject

/**
 * The switched-on features and experiments.
 */
class FeatureToggleRepository @JvmOverloads @Inject constructor(private val featureManager: FeatureManager = FeatureManager()) {

    /**
     * Queries the manager with a fresh ImageOnProductDetailsPage object on each call and returns
     * its value.
     */
    fun isImageOnProductDetailsPageEnabled() = featureManager.get(ImageOnProductDetailsPage()).value
}
