/*
 * Declares a suspending lookup that returns the feature URLs domain model.
 */
package com.telvinor.android.repository.featureurls

import com.telvinor.android.domain.featureurls.FeatureUrls

interface FeatureUrlsRepository {
    suspend fun get(): FeatureUrls
}
