/*
 * Holds a delivery address as mutable nullable fields and turns the optional extras into a JSON
 * object string. It is Serializable with a fixed serialVersionUID. getExtraAddressJSON always
 * writes companyname, adds each other extra field only when it is non-null, appends the age
 * restriction fragment unchanged, and joins all entries with commas inside braces.
 */
package com.telvinor.android.deprecateddata

import java.io.Serializable

class Address : Serializable {

    var id: String? = null
    var street: String? = null
    var postcode: String? = null
    var deliveryAreaId: String? = null
    var city: String? = null
    var phoneNumber: String? = null
    var companyName: String? = null
    var flatNumber: String? = null
    var entrance: String? = null
    var stock: String? = null
    var door: String? = null
    var accessCode: String? = null
    var intercom: String? = null
    var floor: String? = null
    var apartmentName: String? = null

    /**
     * Example: with companyName null, floor "3", the other extras null and ageRestrictionsJson
     * null, the result is {"companyname" : "","floor" : "3"}. Because companyname is always added,
     * the list is never empty and the result is never an empty string.
     */
    fun getExtraAddressJSON(
        countryCode: String,
        ageRestrictionsJson: String?
    ): String {
        val extraAddressJsonStringBuilder = StringBuffer()
        val extraAddressFields: MutableList<String> = ArrayList()

        // Company name is always included, empty when not set.
        extraAddressFields.add(
            "\"companyname\" : \"" + EscapeChars.forJSON(
                companyName.orEmpty()
            ) + "\""
        )

        // Only null skips a field, so an empty string is still written as "entrance" : "". orEmpty
        // only satisfies the String parameter type.
        if (entrance != null) {
            extraAddressFields.add(
                "\"entrance\" : \"" + EscapeChars.forJSON(
                    entrance.orEmpty()
                ) + "\""
            )
        }
        if (stock != null) {
            extraAddressFields.add(
                "\"stock\" : \"" + EscapeChars.forJSON(
                    stock.orEmpty()
                ) + "\""
            )
        }
        if (door != null) {
            extraAddressFields.add(
                "\"door\" : \"" + EscapeChars.forJSON(
                    door.orEmpty()
                ) + "\""
            )
        }
        if (flatNumber != null) {
            extraAddressFields.add(
                "\"flatnumber\" : \"" + EscapeChars.forJSON(
                    flatNumber.orEmpty()
                ) + "\""
            )
        }
        if (accessCode != null) {
            extraAddressFields.add(
                "\"accesscode\" : \"" + EscapeChars.forJSON(
                    accessCode.orEmpty()
                ) + "\""
            )
        }
        if (floor != null) {
            extraAddressFields.add(
                "\"floor\" : \"" + EscapeChars.forJSON(
                    floor.orEmpty()
                ) + "\""
            )
        }
        if (apartmentName != null) {
            extraAddressFields.add(
                "\"apartmentname\" : \"" + EscapeChars.forJSON(
                    apartmentName.orEmpty()
                ) + "\""
            )
        }
        if (intercom != null) {
            extraAddressFields.add(
                "\"intercom\" : \"" + EscapeChars.forJSON(
                    intercom.orEmpty()
                ) + "\""
            )
        }

        // The fields required for age restriction service.
        if (ageRestrictionsJson != null) {
            // The fragment is inserted as is, without escaping. It must already be one or more
            // "key": value members without braces for the result to stay valid JSON.
            extraAddressFields.add(ageRestrictionsJson)
        }
        if (extraAddressFields.size > 0) {
            extraAddressJsonStringBuilder.append("{")
            for (i in extraAddressFields.indices) {
                extraAddressJsonStringBuilder.append(extraAddressFields[i])
                // A comma is written after every entry except the last, so the object has no
                // trailing comma.
                if ((i < extraAddressFields.size - 1)) {
                    extraAddressJsonStringBuilder.append(",")
                }
            }
            extraAddressJsonStringBuilder.append("}")
        }

        return extraAddressJsonStringBuilder.toString()
    }

    companion object {
        /**
         * Java serialization compares this value when reading an Address back, so changing it
         * makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 5303708988845217596L
    }
}
