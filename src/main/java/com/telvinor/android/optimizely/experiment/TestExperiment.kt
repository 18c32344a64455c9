/*
 * Experiment keyed "test" that sends the country code as its "country" attribute.
 */
package com.telvinor.android.optimizely.experiment

class TestExperiment(
    val countryCode: String
) : Experiment<String>("test", mutableMapOf("country" to countryCode))
