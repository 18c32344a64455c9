/*
 * Carries a matched area's id, cost ranges and minimum order cost across Android parcels.
 * writeToParcel writes id, range count, each range as Serializable, then the cost;
 * createFromParcel reads them in that same order, so both must change together.
 */
package com.telvinor.android.repositories.deliveryarea

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlin.jvm.JvmField

/**
 * Result of successful delivery check.
 */
data class DeliveryDetails(
  val deliveryAreaId: String,
  val deliveryCostRanges: List<DeliveryCostRange>,
  val minimumOrderCost: BigDecimal,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(deliveryAreaId)
    // Count goes first so createFromParcel knows how many ranges to read; an empty list writes 0.
    dest.writeInt(deliveryCostRanges.size)
    deliveryCostRanges.forEach {
      dest.writeSerializable(it)
    }
    dest.writeSerializable(minimumOrderCost)
  }

  class Creator : Parcelable.Creator<DeliveryDetails> {
    override fun createFromParcel(source: Parcel): DeliveryDetails {
      return DeliveryDetails(
        deliveryAreaId = source.readString()!!,
        deliveryCostRanges = mutableListOf<DeliveryCostRange>().apply {
          val size = source.readInt()
          repeat(size) {
            add(source.readSerializable() as DeliveryCostRange)
          }
        },
        minimumOrderCost = source.readSerializable() as BigDecimal,
      )
    }

    override fun newArray(size: Int): Array<DeliveryDetails?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField makes CREATOR a static field, which Android looks up by that name when
     * unparcelling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeliveryDetails> = Creator()
  }
}
