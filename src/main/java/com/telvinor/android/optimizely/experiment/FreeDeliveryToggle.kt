/*
 * Attribute-free experiment, so every instance equals every other one.
 */
package com.telvinor.android.optimizely.experiment

class FreeDeliveryToggle : Experiment<String>("free-delivery-toggle")
