/*
 * Gson TypeAdapter that stores a TimeWindow as its start and end instants in epoch milliseconds
 * and rebuilds them as Calendar objects. Only the instant survives: read builds each Calendar from
 * Calendar.getInstance, so it takes the device's default time zone and locale, not those of the
 * original.
 */
package com.telvinor.android.repositories.database.fastly.cache

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telvinor.android.repositories.time.TimeWindow
import java.util.Calendar

class TimeWindowAdapter : TypeAdapter<TimeWindow>() {

    override fun write(out: JsonWriter, value: TimeWindow?) {

        out.beginObject()

        value?.run {
            out
                .name("startTime")
                .value(startTime.timeInMillis)
            out
                .name("endTime")
                .value(endTime.timeInMillis)
        }

        out.endObject()
    }

    override fun read(reader: JsonReader): TimeWindow? {
        var startTime: Calendar? = null
        var endTime: Calendar? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "startTime" -> {
                    startTime = Calendar.getInstance().apply {
                        timeInMillis = reader.nextLong()
                    }
                }
                "endTime" -> {
                    endTime = Calendar.getInstance().apply {
                        timeInMillis = reader.nextLong()
                    }
                }
            }
        }
        reader.endObject()

        // Returns null unless both keys were read, so the empty object written for a null value
        // comes back as null.
        return if (startTime != null && endTime != null) {
            TimeWindow(startTime, endTime)
        } else {
            null
        }
    }
}
