/*
 * Holds a serializable payment method record (a string id plus fixed and percentage cost amounts).
 * Its companion keeps the integer codes for each payment kind, a list of the supported codes, and
 * a lookup that turns a code into a three-part name key. Callers pass one of these integer codes
 * to getName to get the key for that payment kind.
 */
package com.telvinor.android.repositories.payment

import java.io.Serializable
import java.math.BigDecimal

class PaymentMethod : Serializable {
    var id: String? = null
    var fixedCosts: BigDecimal? = null
    var percentageCosts: BigDecimal? = null

    companion object {
        /**
         * INVALID_PAYMENT_METHOD is left out of PAYMENT_METHODS and has no branch in getName, so
         * getName(-1) returns the fallback key.
         */
        const val INVALID_PAYMENT_METHOD = -1
        const val PAYMENT_CASH = 0
        const val PAYMENT_PIN_HOME = 2
        const val PAYMENT_IDEAL = 3
        const val PAYMENT_CC_HOME = 4
        const val PAYMENT_CREDITCARD = 6
        const val PAYMENT_VOUCHER = 13
        const val PAYMENT_KLARNA = 15
        const val PAYMENT_MRCASH = 16
        const val PAYMENT_CHEQUE = 17
        const val PAYMENT_PAYPAL = 18
        const val PAYMENT_BC_HOME = 20
        const val PAYMENT_POST_FINANCE = 26
        const val PAYMENT_GOOGLE_PAY = 30
        const val PAYMENT_PAYU = 31
        const val PAYMENT_TAKEAWAY_PAY = 34
        /**
         * The codes are not contiguous and not declared in numeric order, so code must compare
         * against these constants rather than rely on a range.
         */
        const val PAYMENT_MEAL_VOUCHER = 9
        const val PAYMENT_SODEXO = 36
        /**
         * Fixing serialVersionUID keeps previously serialized PaymentMethod instances readable as
         * long as the fields stay compatible.
         */
        private const val serialVersionUID = -4136451535640230517L

        /**
         * The list holds 17 codes, and each one has a named branch in getName. It is typed as a
         * read-only List, although the object behind it is an ArrayList.
         */
        val PAYMENT_METHODS: List<Int> = arrayListOf(
            PAYMENT_CASH,
            PAYMENT_PIN_HOME,
            PAYMENT_IDEAL,
            PAYMENT_CC_HOME,
            PAYMENT_CREDITCARD,
            PAYMENT_VOUCHER,
            PAYMENT_KLARNA,
            PAYMENT_MRCASH,
            PAYMENT_PAYPAL,
            PAYMENT_BC_HOME,
            PAYMENT_POST_FINANCE,
            PAYMENT_GOOGLE_PAY,
            PAYMENT_PAYU,
            PAYMENT_TAKEAWAY_PAY,
            PAYMENT_CHEQUE,
            PAYMENT_MEAL_VOUCHER,
            PAYMENT_SODEXO
        )

        /**
         * @return three-part name key for the given payment method id; unknown ids get a fallback key
         */
        fun getName(id: Int): Triple<String, String, String> {
            // The match is on the raw Int, so an id outside the constants falls to else. For
            // example, getName(30) gives ("checkout", "payment", "android_pay") and getName(99)
            // gives ("menu", "header", "distance_unknown").
            return when (id) {
                PAYMENT_CASH -> Triple("checkout", "payment", "cash")
                PAYMENT_CREDITCARD -> Triple("checkout", "payment", "creditcard")
                PAYMENT_MEAL_VOUCHER -> Triple("checkout", "payment", "mealvoucher")
                PAYMENT_VOUCHER -> Triple("checkout", "payment", "voucher")
                PAYMENT_BC_HOME -> Triple("checkout", "payment", "mobile_bancontact")
                PAYMENT_POST_FINANCE -> Triple("checkout", "payment", "post_finance")
                PAYMENT_TAKEAWAY_PAY -> Triple("checkout","payment","takeaway_pay")
                PAYMENT_SODEXO -> Triple("checkout","payment","sodexo")
                PaymentMethod.PAYMENT_PIN_HOME -> Triple("checkout", "payment", "mobile_pin")
                PaymentMethod.PAYMENT_IDEAL -> Triple("checkout", "payment", "ideal")
                PaymentMethod.PAYMENT_CC_HOME -> Triple("checkout", "payment", "mobile_creditcard")
                PaymentMethod.PAYMENT_GOOGLE_PAY -> Triple("checkout", "payment", "android_pay")
                PaymentMethod.PAYMENT_PAYU -> Triple("checkout", "payment", "payu")
                // The key for the Klarna code is "sofort", so the key text does not always follow
                // the constant's name.
                PaymentMethod.PAYMENT_KLARNA -> Triple("checkout", "payment", "sofort")
                PaymentMethod.PAYMENT_MRCASH -> Triple("checkout", "payment", "mrcash")
                PaymentMethod.PAYMENT_CHEQUE -> Triple("checkout", "payment", "cheque")
                PaymentMethod.PAYMENT_PAYPAL -> Triple("checkout", "payment", "paypal")
                else -> Triple("menu", "header", "distance_unknown")
            }
        }
    }
}
