package com.telvinor.android.repositories.shared.model

/** Used to feed configuration to the main Takeaway api layers */
data class TakeawayConfiguration @JvmOverloads constructor(
    /** Version of the Android system */
    val systemVersion: String?,
    /** The name of the App */
    val appName: String,
    /** Whether the current device is tablet or not */
    val isTablet: Boolean,
    /** Countrycode of the brand (e.g. "de") */
    val countryCode: String,
    /** Whether its a debugbuild or not*/
    val isDebug: Boolean,
    /** Version name of the app (e.g. "1.2.3") */
    val appVersion: String?,
    val buildModel: String?,
    /** Id of the application package */
    val applicationId: String?,

    //following fields come with default values
    val webServiceBaseUrl: String = WS_DEFAULT_BASE_URL,
    /** The version of the Webservice api */
    val webServiceVersion: String = "5.32",
    /** The webservice api endpoint (e.g. "/android/android.php") */
    val webServicePhoneEndpoint: String = "/android/android.php",
    val webServiceTabletEndpoint: String = "/androidtablet/at.php",
    val webServiceCredentialPhone: String = "PHONE_CREDENTIAL_PLACEHOLDER",
    val webServiceCredentialTablet: String = "TABLET_CREDENTIAL_PLACEHOLDER",

    val bffBaseUrl: String = BFF_DEFAULT_BASE_URL,
    /** Default cache expiry of 24 hours, in milliseconds */
    val bffDefaultCacheExpire: Long = 24 * 60 * 60 * 1000L,
) {

    companion object {
        /**
         * Has no trailing slash, while both endpoint defaults begin with "/".
         */
        const val WS_DEFAULT_BASE_URL = "https://www.webservice.example"
        /**
         * Unlike the webservice URL, this one ends with "/" and includes the version path.
         */
        const val BFF_DEFAULT_BASE_URL = "https://apps-api.example/api/v1/"
    }
}
