package com.telvinor.android.domain.experiments.repository

import javax.inject.Inject

/**
 * The switched-on features and experiments. No screen of this build asks it for one yet.
 */
class FeatureToggleRepository @Inject constructor()
