/*
 * Simple XML bindings for parts of an order-details answer; strict = false lets the parser skip
 * elements that these classes do not map. The product and tipping classes convert themselves to
 * domain models through resolve(), while the customer and refund classes are only read field by
 * field.
 */
package com.telvinor.android.repositories.orderdetails.result

import com.telvinor.android.repositories.orderdetails.model.OrderDetailsAddition
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.TippingStatus
import java.math.BigDecimal
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** A unit of a product of an order, with the additions chosen for it. */
@Root(strict = false, name = "pr")
internal class OrderDetailsProductResult {
    @field:Element(name = "id")
    var productId: String? = null

    @field:Element(name = "nm")
    var name: String? = null

    @field:Element(name = "pc")
    var price: BigDecimal? = null

    @field:Element(name = "rmk", required = false)
    var remark: String? = null

    @field:ElementList(name = "ad", inline = true, required = false)
    var additions: ArrayList<OrderDetailsAdditionResult>? = null

    /**
     * Returns null for the whole product when its id, name or price is missing, since each ?:
     * return null leaves resolve() before the constructor runs. Additions without an id are
     * dropped and a missing addition name becomes empty: additions (a1, Cheese), (null, Ham), (a3,
     * null) resolve to a1 Cheese and a3 with an empty name.
     */
    fun resolve(): OrderDetailsProduct? {
        return OrderDetailsProduct(
            productId = productId ?: return null,
            productName = name ?: return null,
            totalPrice = price ?: return null,
            remark = remark,
            additions = additions.orEmpty().mapNotNull { addition ->
                OrderDetailsAddition(addition.id ?: return@mapNotNull null, addition.name.orEmpty())
            }
        )
    }
}

@Root(strict = false, name = "ad")
internal class OrderDetailsAdditionResult {
    @field:Element(name = "id")
    var id: String? = null

    @field:Element(name = "nm")
    var name: String? = null
}

/** Who placed the order, and where to. */
@Root(strict = false, name = "ud")
internal class OrderDetailsCustomerInfoResult {
    /**
     * Every customer element is optional, so a partial address parses with the missing parts left
     * null.
     */
    @field:Element(name = "nm", required = false)
    var name: String? = null

    @field:Element(name = "em", required = false)
    var email: String? = null

    @field:Element(name = "st", required = false)
    var streetName: String? = null

    @field:Element(name = "hn", required = false)
    var houseNumber: String? = null

    @field:Element(name = "pc", required = false)
    var postcode: String? = null

    @field:Element(name = "ct", required = false)
    var city: String? = null
}

/** Whether the driver was tipped, and how much. */
@Root(strict = false, name = "tip")
internal class OrderDetailsTippingStatusResult {
    @field:Element(name = "st")
    var tipped: Int? = null

    @field:Element(name = "am", required = false)
    var amount: BigDecimal? = null

    /**
     * Only a tipped value of exactly 1 gives hasTipped true; 0, 2 or a missing value give false,
     * and amount is passed on as read, null included.
     */
    fun resolve() = TippingStatus(hasTipped = tipped == 1, amount = amount)
}

/** Money given back for an order, and why. */
@Root(strict = false, name = "rf")
class RefundApiModel {
    @field:Element(name = "rs")
    var reason: Int? = null

    @field:Element(name = "am")
    var amount: BigDecimal? = null
}
