package com.telvinor.android.repositories.config.country

import com.telvinor.android.common.enums.Language
import com.telvinor.android.domain.config.model.FilterConfiguration
import com.telvinor.android.domain.config.model.LoyaltyShopVersion

/**
 * Equality and hashCode cover every constructor property. Regex does not override equals, so two
 * instances built from separate Regex objects compare unequal. Changing takeawayPayCommercialUrl
 * also changes hashCode, so an instance held in a set or used as a map key should not be mutated.
 */
data class Country(
    val isoCode: String,
    val countryInternalCode: String,
    val platformName: String,
    val isApplicationCountry: Boolean,
    val applicationId: String,
    val name: LocalizedTranslations,
    val sitecode: Int,
    val siteUrl: String,
    val languages: List<Language>,
    val cuisines: List<Cuisine>,
    val logoUrl: String,
    val bigLogoUrl: String,
    val flagUrl: String,
    val howToOrderVideos: LocalizedTranslations?,
    val recurringPaymentsEnabled: List<Int>,
    val pickupEnabled: Boolean,
    val loyaltyShopVersion: LoyaltyShopVersion,
    val loyaltyShopName: String,
    val customerSupportEmail: String,
    val twitter: String,
    val lenientPostcodeRegex: Regex,
    val strictPostcodeRegex: Regex,
    val parentPostcodeRegex: Regex?,
    val lenientPostcodeExample: String,
    val strictPostcodeExample: String,
    val autocompleteInfo: AutocompleteInfo,
    val isSelectedByIp: Boolean,
    val isDriverTippingEnabled: Boolean,
    val filterConfiguration: FilterConfiguration,
    var takeawayPayCommercialUrl: String? = "",
    val isPostCodeSearchEnabled: Boolean,
    val testPostCodeList: List<String>?
) {

    /**
     * languages must be non-empty; first() throws NoSuchElementException otherwise.
     */
    val defaultLanguage: Language
        get() = languages.first()

    /**
     * Converts a postcode to a delivery area id.
     *
     * If there is a parent postcode regex, the part of the postcode it matches
     * is returned. If there is no such regex or no match, the full postcode is returned.
     */
    fun postcodeToDeliveryAreaId(postcode: String): String {
        // groupValues[0] is the whole match, so capture groups are ignored, and after any match
        // the list is never empty. With the pattern ^[0-9]{4}, "1234AB" yields "1234". Without
        // anchors, a match anywhere in the input counts.
        return parentPostcodeRegex?.find(postcode)?.groupValues?.firstOrNull() ?: postcode
    }

    companion object Codes {

        // Internal country codes
        const val COUNTRYCODE_NL = "1"
        const val COUNTRYCODE_DE = "2"
        const val COUNTRYCODE_BE = "3"
        const val COUNTRYCODE_UK = "4"
        const val COUNTRYCODE_AT = "5"
        const val COUNTRYCODE_CH = "6"
        const val COUNTRYCODE_DK = "7"
        const val COUNTRYCODE_PL = "180"
        const val COUNTRYCODE_PT = "181"
        const val COUNTRYCODE_RO = "184"
        const val COUNTRYCODE_BG = "45"
        const val COUNTRYCODE_FR = "8"
        const val COUNTRYCODE_LU = "10"
        const val COUNTRYCODE_NO = "169"

        //Currency codes
        const val CURRENCYCODE_EU = "EUR"
        const val CURRENCYCODE_CH = "CHF"
        const val CURRENCYCODE_PL = "PLN"
        const val CURRENCYCODE_DK = "DKK"
        const val CURRENCYCODE_UK = "GBP"
        const val CURRENCYCODE_RO = "RON"
        const val CURRENCYCODE_BG = "BGN"
        const val CURRENCY_CODE_NOK = "NOK"

        const val ISOCODE_NL = "NL"
        const val ISOCODE_DE = "DE"
        const val ISOCODE_BE = "BE"
        const val ISOCODE_AT = "AT"
        const val ISOCODE_CH = "CH"
        const val ISOCODE_DK = "DK"
        const val ISOCODE_UK = "UK"
        const val ISOCODE_BG = "BG"
        const val ISOCODE_RO = "RO"
        const val ISOCODE_PT = "PT"
        const val ISOCODE_IT = "IT"
        const val ISOCODE_PL = "PL"
        const val ISOCODE_IE = "IE"
        const val ISOCODE_ES = "ES"
        const val ISOCODE_FR = "FR"
        const val ISOCODE_LI = "LI"
        const val ISOCODE_LU = "LU"
        const val ISOCODE_MC = "MC"
        const val ISOCODE_AU = "AU"
        const val ISOCODE_NZ = "NZ"
        const val ISOCODE_IL = "IL"
        const val ISOCODE_GB = "GB"
        const val ISOCODE_NO = "NO"
        const val ISOCODE_CA = "CA"

        @JvmField
        val COUNTRIES_MAP = mapOf(
            ISOCODE_NL to COUNTRYCODE_NL,
            ISOCODE_DE to COUNTRYCODE_DE,
            ISOCODE_BE to COUNTRYCODE_BE,
            ISOCODE_AT to COUNTRYCODE_AT,
            ISOCODE_CH to COUNTRYCODE_CH,
            ISOCODE_FR to COUNTRYCODE_FR,
            ISOCODE_PL to COUNTRYCODE_PL,
            ISOCODE_GB to COUNTRYCODE_UK,
            ISOCODE_BG to COUNTRYCODE_BG,
            ISOCODE_RO to COUNTRYCODE_RO,
            ISOCODE_PT to COUNTRYCODE_PT,
            ISOCODE_LU to COUNTRYCODE_LU,
            ISOCODE_DK to COUNTRYCODE_DK,
            ISOCODE_NO to COUNTRYCODE_NO
        )
    }
}
/**
 * Available only when the commercial URL is both non-null and non-empty.
 */
val Country.isTakeawayPayAvailable: Boolean
    get() = !takeawayPayCommercialUrl.isNullOrEmpty()

/**
 * The law of Germany and Austria asks restaurants to show their legal information (impressum) with
 * the menu.
 */
fun Country.getShowImpressumInMenuList(): Boolean = isoCode in listOf(Country.ISOCODE_DE, Country.ISOCODE_AT)

/** How a country's products tell their additives and allergens. */
enum class AdditivesAllergensMode {
    /** With the menu: only products that have them show the info button. */
    PREFETCHED,

    /** Asked for when the user taps the info button, which every product shows. */
    ON_DEMAND
}

/** The menus of every country served here carry their products' additives and allergens. */
fun getAdditivesAllergensMode(country: Country): AdditivesAllergensMode = AdditivesAllergensMode.PREFETCHED

/** What a street with its house number may hold in the country: letters, digits and the usual marks. */
fun getAddressRegexByIsoCode(isoCode: String): Regex = "[\\p{L}0-9 .,'/()-]+".toRegex()
