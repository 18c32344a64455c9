package com.telvinor.android.orderdetails

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.enums.Language
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.model.ProductDetails
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.ui.widget.model.ProductOrderItem
import java.math.BigDecimal
import javax.inject.Inject

class OrderDetailsProductMapper @Inject constructor() {

    /**
     * Maps and groups the given list of internal [ProductDetails] into a list of [ProductOrderItem] and returns it.
     */
    fun mapToUiModel(
        orderDetailsProducts: List<ProductDetails>,
        country: Country,
        language: Language
    ): List<ProductOrderItem> {
        // distinct() uses equals and keeps first-seen order, so equal entries collapse into one
        // row without their quantities being added together.
        return orderDetailsProducts.distinct().map { productDetails ->
            val productTitle = productDetails.productName
            val unitPriceBigDecimal: BigDecimal = productDetails.price

            // Row total is unit price times quantity, e.g. 4.50 × 3 = 13.50, formatted for the
            // given country and language.
            val totalPriceOfProduct = unitPriceBigDecimal.multiply(productDetails.quantity.toBigDecimal())
            val totalPriceString = totalPriceOfProduct.asCurrencyString(country, language)

            // Null side dishes stay null, while an empty map gives an empty string.
            val sideDishes = productDetails.sideDishes?.values?.joinToString(", ")

            ProductOrderItem(
                title = productTitle,
                subtitle = totalPriceString,
                sideDishes = sideDishes,
                remark = productDetails.comment,
                quantity = productDetails.quantity
            )
        }
    }

    /**
     * Maps and groups the given list of [OrderDetailsProduct] to a list of [ProductDetails] internal
     * data model and returns it.
     */
    fun mapToDomainModel(
        orderDetailsProducts: List<OrderDetailsProduct>
    ): List<ProductDetails> {
        // Quantity is how many entries in the whole list equal this product, e.g. [A, A, B] gives
        // A×2 and B×1.
        return orderDetailsProducts.distinct().map { product ->
            val quantity = orderDetailsProducts.count { orderDetailsProduct ->
                orderDetailsProduct == product
            }

            // Additions sharing an id keep only the last name.
            val selectedChoicesMap = mutableMapOf<String, String>()
            product.additions.forEach { addition ->
                selectedChoicesMap[addition.additionId] = addition.name
            }

            ProductDetails(
                productId = product.productId,
                productName = product.productName,
                price = product.totalPrice,
                quantity = quantity,
                sideDishes = selectedChoicesMap,
                comment = product.remark
            )
        }
    }

    /**
     * Maps and groups the given list of [Product] to a list of [ProductDetails] internal data model and
     * returns it. [orderMode] is used to calculate the price including the selected choices.
     */
    fun mapToDomainModel(
        orderDetailsProducts: List<Product>,
        orderMode: OrderMode
    ): List<ProductDetails> {
        // Equal products are grouped, and quantity is the count of equal entries in the full list.
        return orderDetailsProducts.distinct().map { product ->
            val quantity = orderDetailsProducts.count { orderDetailsProduct ->
                orderDetailsProduct == product
            }

            // Choices sharing a choiceID keep only the last name.
            val selectedChoicesMap = mutableMapOf<String, String>()
            product.selectedChoices.forEach { deprecatedChoice ->
                selectedChoicesMap[deprecatedChoice.choiceID] = deprecatedChoice.name
            }

            // A missing product id or name is replaced by an empty string.
            ProductDetails(
                productId = product.id ?: "",
                productName = product.name ?: "",
                price = product.getPriceWithAdditions(orderMode),
                quantity = quantity,
                sideDishes = selectedChoicesMap,
                comment = product.remark
            )
        }
    }
}
