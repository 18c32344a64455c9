/*
 * Carries an order's identifiers, restaurant data, price breakdown and screen display flags
 * between Android components as a Parcelable. writeToParcel writes every field in one fixed order,
 * and CREATOR reads them back in that same order, so each write must line up with its read.
 * Nullable numbers, doubles and the enum each get an int flag of 1 or 0 before their value, so
 * that null survives the trip.
 */
package com.telvinor.android.orderdetails

import android.os.Parcel
import android.os.Parcelable
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import java.math.BigDecimal

@Deprecated("Legacy struct used to pass order details via intent to after order flows - to be replaced with Use Cases")
data class OrderDetailsArguments(
        val orderId: String,
        val orderNumber: String?,
        val foodTrackerUrl: String?,
        val foodTrackerSharableUrl: String? = null,
        val foodTrackerEnabled: Boolean = true,
        val restaurantId: String?,
        val restaurantName: String?,
        val restaurantLogoUrl: String?,
        val customerLocation: RestaurantListLocation? = null,
        val orderMode: OrderMode? = null,
        val discount: BigDecimal? = null,
        val takeawayPay: BigDecimal? = null,
        val voucher: BigDecimal? = null,
        val deliveryCost: BigDecimal? = null,
        val transactionCost: BigDecimal? = null,
        val paymentMethodReference: Int? = null,
        val totalPrice: BigDecimal? = null,
        val showHeaderLogo: Boolean = false,
        val showUpButton: Boolean = true,
        val showNewOrderButton: Boolean = false,
        val deliveryAreaId: String? = null,
        val deliveryAreaName: String? = null,
        val postcode: String? = null,
        val restaurantLatitude: Double? = null,
        val restaurantLongitude: Double? = null,
        val orderInformation: String? = null
) : Parcelable {
    /**
     * The order of writes is the parcel format. A new field needs its read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(orderNumber)
        parcel.writeString(foodTrackerUrl)
        parcel.writeString(foodTrackerSharableUrl)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (foodTrackerEnabled) 1 else 0)
        parcel.writeString(restaurantId)
        parcel.writeString(restaurantName)
        parcel.writeString(restaurantLogoUrl)
        // The nested location is read back with this class's class loader.
        parcel.writeParcelable(customerLocation, flags)
        // The enum is stored by its constant name. A name that matches no OrderMode constant makes
        // valueOf throw when the parcel is read.
        if (orderMode != null) {
            parcel.writeInt(1)
            parcel.writeString(orderMode.name)
        } else {
            parcel.writeInt(0)
        }
        // Money amounts go through Java serialization. A null amount comes back as null through
        // the BigDecimal? cast.
        parcel.writeSerializable(discount)
        parcel.writeSerializable(takeawayPay)
        parcel.writeSerializable(voucher)
        parcel.writeSerializable(deliveryCost)
        parcel.writeSerializable(transactionCost)
        // For example, 3 is written as the two ints 1 and 3, while null is only 0, so the reader
        // takes the second int only after seeing a nonzero flag.
        if (paymentMethodReference != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethodReference)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(totalPrice)
        parcel.writeInt(if (showHeaderLogo) 1 else 0)
        parcel.writeInt(if (showUpButton) 1 else 0)
        parcel.writeInt(if (showNewOrderButton) 1 else 0)
        parcel.writeString(deliveryAreaId)
        parcel.writeString(deliveryAreaName)
        parcel.writeString(postcode)
        // Latitude and longitude each have their own flag, so either one can be null on its own.
        if (restaurantLatitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(restaurantLatitude)
        } else {
            parcel.writeInt(0)
        }

        if (restaurantLongitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(restaurantLongitude)
        } else {
            parcel.writeInt(0)
        }

        // This is the last value written, and it must stay the last value read.
        parcel.writeString(orderInformation)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsArguments> =
                object : Parcelable.Creator<OrderDetailsArguments> {
                    // The arguments are positional, so they must follow both the constructor's
                    // parameter order and the write order above. orderId is written from a
                    // non-null String, which is why its read uses !!.
                    override fun createFromParcel(source: Parcel) = with(source) {
                        OrderDetailsArguments(
                            readString()!!,
                            readString(),
                            readString(),
                            readString(),
                            readInt() != 0,
                            readString(),
                            readString(),
                            readString(),
                            readParcelable(OrderDetailsArguments::class.java.classLoader),
                            if (readInt() != 0) OrderMode.valueOf(readString()!!) else null,
                            readSerializable() as BigDecimal?,
                            readSerializable() as BigDecimal?,
                            readSerializable() as BigDecimal?,
                            readSerializable() as BigDecimal?,
                            readSerializable() as BigDecimal?,
                            if (readInt() != 0) readInt() else null,
                            readSerializable() as BigDecimal?,
                            readInt() != 0,
                            readInt() != 0,
                            readInt() != 0,
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() != 0) readDouble() else null,
                            if (readInt() != 0) readDouble() else null,
                            readString()
                        )
                    }

                    // Creates an array of nulls of the requested size for the Parcelable
                    // framework.
                    override fun newArray(size: Int) = arrayOfNulls<OrderDetailsArguments>(size)
                }
    }
}
