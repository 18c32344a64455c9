/*
 * Resolves an experiment to a result; the default variation is INVALID unless the caller passes
 * one.
 */
package com.telvinor.android.optimizely.experiment

interface ExperimentManager {
    fun <T> get(param: Experiment<T>, defaultValue: Variation = Variation.INVALID): ExperimentResult
}
