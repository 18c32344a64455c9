/*
 * Gson TypeAdapter that serialises a DiscountAbstract as an object holding its algorithm type
 * number and its own JSON as a nested string, so that read can rebuild the concrete subclass.
 * write takes the number from algorithmType.type and encodes the value with a plain Gson instance.
 * read maps the number back through AlgorithmType.getValue and decodes the nested string into
 * ProductDiscount, NthDiscount, CombinationDiscount or OrderDiscount.
 */
package com.telvinor.android.repositories.database.fastly.cache

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telvinor.android.repositories.menu.model.discounts.CombinationDiscount
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract.AlgorithmType
import com.telvinor.android.repositories.menu.model.discounts.NthDiscount
import com.telvinor.android.repositories.menu.model.discounts.OrderDiscount
import com.telvinor.android.repositories.menu.model.discounts.ProductDiscount

class DiscountAdapter : TypeAdapter<DiscountAbstract>() {

    override fun write(out: JsonWriter, value: DiscountAbstract?) {
        val gson = GsonBuilder().create()
        out.beginObject()

        value?.let { discount ->
            out.name("algorithmType").value(discount.algorithmType.type)
            out.name("object").value(gson.toJson(value))
        }

        out.endObject()
    }

    /**
     * "algorithmType" must come before "object" in the stream, because algorithmType is lateinit
     * and the inner when reads it. An empty object, as write produces for a null value, returns
     * null.
     */
    override fun read(reader: JsonReader): DiscountAbstract? {
        val gson = GsonBuilder().create()
        var discount: DiscountAbstract? = null
        lateinit var algorithmType: AlgorithmType
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "algorithmType" -> algorithmType = AlgorithmType.getValue(reader.nextInt())
                "object" -> {
                    // Chooses the concrete class from the tag read earlier; a separate Gson
                    // instance parses the nested string, so the class's fields are read by plain
                    // reflection and this adapter is not applied to them.
                    when (algorithmType) {
                        AlgorithmType.PRODUCT -> {
                            discount = gson.fromJson(reader.nextString(), ProductDiscount::class.java)
                        }
                        AlgorithmType.NTH -> discount =
                            gson.fromJson(reader.nextString(), NthDiscount::class.java)
                        AlgorithmType.COMBINATION -> {
                            discount =
                                gson.fromJson(reader.nextString(), CombinationDiscount::class.java)
                        }
                        AlgorithmType.ORDER -> {
                            discount = gson.fromJson(reader.nextString(), OrderDiscount::class.java)
                        }
                        else -> {}
                    }
                }
            }
        }

        reader.endObject()
        return discount
    }
}
