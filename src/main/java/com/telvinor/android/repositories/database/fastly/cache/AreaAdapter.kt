/*
 * Gson TypeAdapter that stores an Area as a wrapper object holding a type tag and the area's own
 * JSON as a nested string. write tags a PostcodeArea as such and tags any other Area as
 * PolygonArea, then encodes the value with a plain Gson instance. read collects the tag and
 * decodes the string into the matching concrete class. The tag must come before the object in the
 * stream, because read chooses the class when it reaches the object key.
 */
package com.telvinor.android.repositories.database.fastly.cache

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telvinor.android.repositories.deliveryarea.Area
import com.telvinor.android.repositories.deliveryarea.PolygonArea
import com.telvinor.android.repositories.deliveryarea.PostcodeArea

class AreaAdapter : TypeAdapter<Area>() {

    private val POSTCODE_AREA = "PostcodeArea"
    private val POLYGON_AREA = "PolygonArea"

    override fun write(out: JsonWriter, value: Area?) {
        val gson = GsonBuilder().create()
        out.beginObject()

        value?.let {
            if (it is PostcodeArea) {
                out.name(TYPE).value(POSTCODE_AREA)
            } else {
                out.name(TYPE).value(POLYGON_AREA)
            }
            out.name(OBJECT)
                .value(gson.toJson(value))
        }
        out.endObject()
    }

    /**
     * A null value writes an empty object, which reads back as null; meeting "object" before
     * "type" throws, because areaType is lateinit.
     */
    override fun read(reader: JsonReader): Area? {
        val gson = GsonBuilder().create()
        var area: Area? = null
        lateinit var areaType: String
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                TYPE -> areaType = reader.nextString()
                OBJECT -> {
                    when (areaType) {
                        POSTCODE_AREA -> {
                            area = gson.fromJson(reader.nextString(), PostcodeArea::class.java)
                        }
                        POLYGON_AREA -> {
                            area = gson.fromJson(reader.nextString(), PolygonArea::class.java)
                        }
                    }
                }
            }
        }
        reader.endObject()
        return area
    }

    companion object {
        const val TYPE = "type"
        const val OBJECT = "object"
    }
}
