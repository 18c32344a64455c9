/*
 * Returns now as a calendar in the time zone that TimeUtils gives for the country's ISO code, or
 * in the device's default time zone when the country is null.
 */
package com.telvinor.android.repositories.time

import com.telvinor.android.repositories.config.country.Country
import java.util.Calendar
import javax.inject.Inject

/**
 * The time now in the country, which decides what is open and available.
 */
class ServerTimeRepository @Inject constructor() {

    fun getServerTime(country: Country?): Calendar =
        country?.let { Calendar.getInstance(TimeUtils.getTimeZone(it.isoCode)) } ?: Calendar.getInstance()
}
