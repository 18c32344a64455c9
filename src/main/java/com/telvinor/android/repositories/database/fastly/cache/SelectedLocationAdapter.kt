/*
 * Gson TypeAdapter that writes a SelectedLocation as a type tag naming its subclass plus that
 * subclass's own JSON as a nested string, and reads the same shape back into Postcode, District or
 * Subarea. The when in write handles three subclasses, and read matches the same three tags from
 * the companion. A new subclass therefore needs a tag in the companion and a branch in both
 * methods. The "type" key must come before "object" in the stream, because read picks the class
 * when it reaches the object key.
 */
package com.telvinor.android.repositories.database.fastly.cache

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telvinor.android.domain.config.model.SelectedLocation

class SelectedLocationAdapter : TypeAdapter<SelectedLocation>() {
    override fun write(out: JsonWriter, value: SelectedLocation?) {
        out.beginObject()
        value?.let {
            when (value) {
                is SelectedLocation.Postcode -> out
                    .name("type")
                    .value(POSTCODE_LOCATION)
                is SelectedLocation.District -> out
                    .name("type")
                    .value(DISTRICT_LOCATION)
                is SelectedLocation.Subarea -> out
                    .name("type")
                    .value(SUBAREA_LOCATION)
            }
            out.name("object").value(GsonBuilder().create().toJson(value))
        }
        out.endObject()
    }

    /**
     * A null value writes an empty object, which reads back as null; meeting "object" before
     * "type" throws, because selectedLocationType is lateinit.
     */
    override fun read(reader: JsonReader): SelectedLocation? {
        lateinit var selectedLocationType: String
        var selectedLocation: SelectedLocation? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "type" -> selectedLocationType = reader.nextString()
                "object" -> when (selectedLocationType) {
                    POSTCODE_LOCATION -> selectedLocation = GsonBuilder()
                        .create()
                        .fromJson(reader.nextString(), SelectedLocation.Postcode::class.java)
                    DISTRICT_LOCATION -> selectedLocation = GsonBuilder()
                        .create()
                        .fromJson(reader.nextString(), SelectedLocation.District::class.java)
                    SUBAREA_LOCATION -> selectedLocation = GsonBuilder()
                        .create()
                        .fromJson(reader.nextString(), SelectedLocation.Subarea::class.java)
                }
            }
        }

        reader.endObject()

        return selectedLocation
    }

    companion object {
        const val POSTCODE_LOCATION = "Postcode"
        const val DISTRICT_LOCATION = "District"
        const val SUBAREA_LOCATION = "Subarea"
    }
}
