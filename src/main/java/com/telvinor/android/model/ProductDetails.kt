/*
 * Carries a chosen product's id, name, price, quantity, optional side dishes and optional comment;
 * @Parcelize generates its Parcelable code, and it extends Product.
 */
package com.telvinor.android.model

import android.os.Parcelable

import com.telvinor.android.deprecateddata.Product

import kotlinx.android.parcel.Parcelize

import java.math.BigDecimal

@Parcelize
data class ProductDetails(
    val productId: String,
    val productName: String,
    val price: BigDecimal,
    val sideDishes: Map<String, String>?,
    val comment: String?,
    val quantity: Int
) : Product(), Parcelable
