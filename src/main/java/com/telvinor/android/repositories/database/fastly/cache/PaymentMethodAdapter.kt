/*
 * Gson TypeAdapter that stores a payment method only as its id and its two transaction fee
 * amounts, and rebuilds it through PaymentMethodFactory on read. The BigDecimal amounts are
 * written as strings and parsed back with the BigDecimal string constructor, so their exact digits
 * and scale survive the round trip; "2.50" stays "2.50".
 */
package com.telvinor.android.repositories.database.fastly.cache

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout.PaymentMethodFactory
import java.math.BigDecimal

class PaymentMethodAdapter : TypeAdapter<PaymentMethodAbstract?>() {

    override fun write(out: JsonWriter, value: PaymentMethodAbstract?) {
        out.beginObject()
        if (value != null) {
            out.name("id").value(value.id)
            out.name("transactionFixed").value(value.transactionFixed.toString())
            out.name("transactionPercentage").value(value.transactionPercentage.toString())
        }
        out.endObject()
    }

    override fun read(reader: JsonReader): PaymentMethodAbstract? {
        var id: Int? = null
        var transactionFixed: BigDecimal? = null
        var transactionPercentage: BigDecimal? = null

        var paymentMethod: PaymentMethodAbstract? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "id" -> id = reader.nextInt()
                "transactionFixed" -> transactionFixed = BigDecimal(reader.nextString())
                "transactionPercentage" ->
                    transactionPercentage = BigDecimal(reader.nextString())
            }
        }
        // Creates a method only when all three keys were present; an empty object, as written for
        // a null value, or an object missing any key returns null.
        if (id != null && transactionFixed != null && transactionPercentage != null) {
            paymentMethod = PaymentMethodFactory().create(
                id,
                transactionFixed,
                transactionPercentage,
            )
        }
        reader.endObject()
        return paymentMethod
    }
}
