/*
 * Holds one size option of a product: its name, id, description, per-mode prices, side dishes and
 * a flag, as a serializable value object. Callers choose a price through getPrice with an
 * OrderMode, and getOrderMode turns the stored numeric deliveryMethod string into that enum.
 * equals and hashCode cover the same nine fields, so two sizes loaded separately with identical
 * data behave as one key in sets and maps.
 */
package com.telvinor.android.deprecateddata;

import com.telvinor.android.repositories.enums.OrderMode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductSize implements Serializable {
	private String name;
	private String sizeid;
	private String productDescription;
	/**
	 * Kept as text holding an integer code; getOrderMode parses it on every call, so it must stay
	 * numeric and non-null for that method to succeed.
	 */
	private String deliveryMethod;
	private BigDecimal eachAmount;
	private BigDecimal deliveryPrice;
	private BigDecimal pickupPrice;
	private ArrayList<Sidedish> sidedishesList;
	private boolean isExcludedFromMinimum;

	public String getName() {
		// Null and empty both come back as "", but equals and hashCode use the raw field, so a
		// size with a null name and one with "" read the same here yet are unequal.
		return (name != null && name.length() > 0) ? name : "";
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getSizeid() {
		return sizeid;
	}

	public void setSizeid(final String sizeid) {
		this.sizeid = sizeid;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(final String productDescription) {
		this.productDescription = productDescription;
	}

	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public OrderMode getOrderMode() {
		// Integer.parseInt throws NumberFormatException when deliveryMethod is null, empty or
		// non-numeric, so "2" parses to 2 but "two" fails; DELIVERY_AND_PICKUP goes to
		// OrderMode.getValue as its second argument.
		return OrderMode.getValue(Integer.parseInt(deliveryMethod), OrderMode.DELIVERY_AND_PICKUP);
	}

	public void setDeliveryMethod(final String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public BigDecimal getDeliveryPrice() {
		return deliveryPrice;
	}

	public void setDeliveryPrice(final BigDecimal deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public BigDecimal getPickupPrice() {
		return pickupPrice;
	}

	public void setPickupPrice(final BigDecimal pickupPrice) {
		this.pickupPrice = pickupPrice;
	}

	/**
	 * DELIVERY picks deliveryPrice, PICKUP and DINE_IN share pickupPrice, and any other mode gets
	 * a new zero; a chosen price may still be null if never set, and a null orderMode throws
	 * NullPointerException at the isOneOf call.
	 */
	public BigDecimal getPrice(final OrderMode orderMode) {
		if (orderMode == OrderMode.DELIVERY) {
			return deliveryPrice;
		} else if (orderMode.isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN)) {
			return pickupPrice;
		} else {
			return new BigDecimal(0);
		}
	}

	public ArrayList<Sidedish> getSidedishesList() {
		// When unset, a fresh empty list is returned without being stored, so items added to it
		// are lost until a list is set.
		if (sidedishesList != null) {
			return sidedishesList;
		} else {
			return new ArrayList<>();
		}
	}

	public void setSidedishesList(final ArrayList<Sidedish> sidedishesList) {
		this.sidedishesList = sidedishesList;
	}

	public BigDecimal getEachAmount() {
		return eachAmount;
	}

	public void setEachAmount(final BigDecimal eachAmount) {
		this.eachAmount = eachAmount;
	}

	public boolean isExcludedFromMinimum() {
		return isExcludedFromMinimum;
	}

	public void setExcludedFromMinimum(final boolean isExcludedFromMinimum) {
		this.isExcludedFromMinimum = isExcludedFromMinimum;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final ProductSize that = (ProductSize) o;

		if (isExcludedFromMinimum != that.isExcludedFromMinimum) {
			return false;
		}
		final boolean hasSameName = name != null ? name.equals(that.name) : that.name == null;
		final boolean hasSameSizeId = sizeid != null ? sizeid.equals(that.sizeid) : that.sizeid == null;
		final boolean hasSameProductDescription = productDescription != null ? productDescription.equals(that.productDescription) : that.productDescription == null;
		final boolean hasSameDeliveryMethod = deliveryMethod != null ? deliveryMethod.equals(that.deliveryMethod) : that.deliveryMethod == null;
		// BigDecimal.equals also compares scale, so prices of 2.5 and 2.50 make two otherwise
		// identical sizes unequal.
		final boolean hasSameEachAmount = eachAmount != null ? eachAmount.equals(that.eachAmount) : that.eachAmount == null;
		final boolean hasSameDeliveryPrice = deliveryPrice != null ? deliveryPrice.equals(that.deliveryPrice) : that.deliveryPrice == null;
		final boolean hasSamePickupPrice = pickupPrice != null ? pickupPrice.equals(that.pickupPrice) : that.pickupPrice == null;
		final boolean hasSameSidedishesList = sidedishesList != null ? sidedishesList.equals(that.sidedishesList) : that.sidedishesList == null;

		return hasSameName &&
			hasSameSizeId &&
			hasSameProductDescription &&
			hasSameDeliveryMethod &&
			hasSameEachAmount &&
			hasSameDeliveryPrice &&
			hasSamePickupPrice &&
			hasSameSidedishesList;
	}

	@Override
	public int hashCode() {
		// Folds the fields equals checks with the usual multiplier 31, null counting as 0 and the
		// flag as 1 or 0; with every field null the result is 0 when the flag is false and 1 when
		// it is true.
		int result = name != null ? name.hashCode() : 0;
		result = (31 * result) + (sizeid != null ? sizeid.hashCode() : 0);
		result = (31 * result) + (productDescription != null ? productDescription.hashCode() : 0);
		result = (31 * result) + (deliveryMethod != null ? deliveryMethod.hashCode() : 0);
		result = (31 * result) + (eachAmount != null ? eachAmount.hashCode() : 0);
		result = (31 * result) + (deliveryPrice != null ? deliveryPrice.hashCode() : 0);
		result = (31 * result) + (pickupPrice != null ? pickupPrice.hashCode() : 0);
		result = (31 * result) + (sidedishesList != null ? sidedishesList.hashCode() : 0);
		result = (31 * result) + (isExcludedFromMinimum ? 1 : 0);
		return result;
	}
}
