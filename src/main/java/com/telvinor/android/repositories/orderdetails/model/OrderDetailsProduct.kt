/*
 * Joins order products into one string: each product's id, then ",additionId" per addition, then
 * ";", so "A,x,y;B;".
 */
package com.telvinor.android.repositories.orderdetails.model

fun List<OrderDetailsProduct>.format() =
    joinToString("") { product ->
        "${product.productId}${product.additions.joinToString("") { ",${it.additionId}" }};"
    }
