package com.telvinor.android.throwable

/** Thrown or returned where a country is needed and none is chosen yet. */
class NoCountrySelectedException : IllegalStateException("No country selected")
