/*
 * Mutable holder for an online-payment order request. Setters fill in the order, country, user
 * parameters, client id, language, location details and other flags, and getParameters flattens
 * part of them into one descriptive string. No value is checked when set, so getParameters relies
 * on order, the order's address and country being set before it is called. The recurring payment
 * value, location fields, place id, address accuracy, package name and order mode do not appear in
 * that string.
 */
package com.telvinor.android.requests.parameters;

import com.telvinor.android.deprecateddata.Order;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.repositories.enums.OrderMode;

public class OrderWithOnlinePaymentRequestParameter implements RequestParameter {

    private Order order;
    private Country country;
    private OnlinePaymentUserRequestParameter userParams;
    private String clientId;
    private String language;
    private int recurringPaymentValue;
    private boolean paymentSecurityRequired;
    private String latitude;
    private String longitude;
    private String placeId;
    private boolean isAddressAccurate;
    private String packageName;
    private OrderMode orderMode;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public OnlinePaymentUserRequestParameter getUserParams() {
        return userParams;
    }

    public void setUserParams(OnlinePaymentUserRequestParameter userParams) {
        this.userParams = userParams;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getRecurringPaymentValue() {
        return recurringPaymentValue;
    }

    public void setRecurringPaymentValue(int recurringPaymentValue) {
        this.recurringPaymentValue = recurringPaymentValue;
    }

    public boolean isPaymentSecurityRequired() {
        return paymentSecurityRequired;
    }

    public void setPaymentSecurityRequired(boolean paymentSecurityRequired) {
        this.paymentSecurityRequired = paymentSecurityRequired;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public boolean getIsAddressAccurate() {
        return isAddressAccurate;
    }

    public void setIsAddressAccurate(boolean isAddressAccurate) {
        this.isAddressAccurate = isAddressAccurate;
    }

    public OrderMode getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(OrderMode orderMode) {
        this.orderMode = orderMode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Builds the string by joining order fields, the country site code and a combined language,
     * country code and client number segment. If order, its address or country is null, the
     * dereference throws a NullPointerException.
     */
    public String getParameters() {
        // The client id is only included when the user is not logged in
        boolean isClientLoggedIn = userParams != null && userParams.getLoggedIn();
        // A null userParams counts as not logged in, so clientId is used in that case.
        String clientNumber = !isClientLoggedIn ? clientId : "";
        // Turns null or empty into an empty string so that null is never appended. For example, a
        // guest with clientId "42" keeps "42", a guest with a null clientId gets "", and a
        // logged-in user gets "" whatever clientId holds.
        clientNumber = clientNumber == null || clientNumber.isEmpty() ? "" : (!isClientLoggedIn ? clientNumber : "");

        // The language, internal country code and client number segment has no separators.
        // Language "en", code "XY" and client number "42" print as "enXY42", or as "enXY" with no
        // client number. A null language prints as the text null. The last segment prints true or
        // false.
        return "OrderWithOnlinePaymentRequestParameter(" + this.order.getName() + ", "
                + this.order.getCompanyName() + ", "
                + this.order.getAddress().getStreet() + ", "
                + this.order.getAddress().getPhoneNumber() + ", "
                + this.order.getEmail() + ", "
                + this.order.getDeliveryTime() + ", "
                + this.order.getPaymentPart() + ", "
                + this.order.getRemarks() + ", "
                + this.order.getNewsLetter() + ", "
                + this.order.getRestaurantId() + ", "
                + this.order.getFormattedOrder() + ", "
                + this.country.getSitecode() + ", "
                + this.language + this.country.getCountryInternalCode() + clientNumber + ", "
                + this.paymentSecurityRequired + ")";
    }

}
