/*
 * Wraps the single variation returned for an experiment.
 */
package com.telvinor.android.optimizely.experiment

data class ExperimentResult(
    val variation: Variation
)
