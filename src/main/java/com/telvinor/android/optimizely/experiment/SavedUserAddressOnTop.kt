/*
 * Attribute-free experiment, so every instance equals every other one.
 */
package com.telvinor.android.optimizely.experiment

class SavedUserAddressOnTop : Experiment<String>("saved-user-address-on-top")
