/*
 * Groups the app's SharedPreferences into nested objects, one per preference file, each exposing
 * typed Preference entries bound to fixed keys in that file. init must run once before any group
 * is touched, because every group reads the context it stores. init records the first-seen API
 * level, migrates stored data from the saved schema version up to VERSION, and then wipes the
 * legacy SharedPreferenceProvider store. migrate copies legacy values into the grouped files in
 * step 0, and later steps move or delete single keys. Each step saves the next version number only
 * when it finishes, so a step that stops early runs again on the next start.
 */
package com.telvinor.android.repositories.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.common.security.EncryptedPreferences
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.payment.PaymentMethod
import com.telvinor.android.repositories.user.UserSocialType

object Prefs {

    /**
     * Set by init so that later calls do nothing; both accessors are synchronized on the Prefs
     * object.
     */
    var initialized: Boolean = false
        @Synchronized get
        @Synchronized set

    /**
     * Target schema version for migrate, which runs one step per number from the stored version up
     * to VERSION minus one. For example, stored version 3 runs steps 3 and 4 and ends at 5.
     */
    var VERSION = 5

    fun init(context: Context) {
        if (!initialized) {
            initialized = true
            // Only the application context is kept, because it lives in the process-wide lateinit
            // field below and must not pin an Activity.
            Prefs.context = context.applicationContext
            //Store data on first start-up
            if (!Internal.apiLevel.exists()) {
                // Saved only once, so EncryptedPreferences keeps getting the level from the first
                // start-up even after an OS update changes SDK_INT.
                Internal.apiLevel.save(Build.VERSION.SDK_INT)
            }
            // The version defaults to 0, so a fresh install or a pre-migration install starts at
            // step 0.
            val version = Internal.version.clearCache().get()

            // When the stored version already equals VERSION, no step runs.
            if (version < VERSION) {
                migrate(context.applicationContext, version, VERSION)
            }

            // This must come after the migration, because step 0 still reads from
            // SharedPreferenceProvider, and only once step 0 has moved the data (version 1 or
            // later), so a failed step 0 keeps the legacy store for the next init.
            if (Internal.version.get() > 0) clearProviderData()
        }
    }

    /**
     * Every group except Internal gets its file here, so context must already be set by init;
     * reading a lateinit property before that throws. Backup passes encrypted = false to get the
     * raw file.
     */
    fun getSharedPreferences(sharedPreferencesName: String, encrypted: Boolean = true): SharedPreferences {
        var rawSharedPrefs = context.applicationContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

        // Under Robolectric the fingerprint is "robolectric", so tests get the plain file even
        // when encrypted is true.
        if (Build.FINGERPRINT != "robolectric" && encrypted) {
            rawSharedPrefs = EncryptedPreferences(context, sharedPreferencesName, Internal.apiLevel.get(), rawSharedPrefs)
        }

        return rawSharedPrefs
    }

    // Each step moves the stored data up by one version; a failed step stops the migration
    private fun migrate(context: Context, from: Int, to: Int) {
        // Each return below leaves the whole loop, not just the current step. For example, a
        // failure in step 2 leaves version 2 stored, and the next init resumes at step 2.
        for (version in from until to)
            when (version) {
                0 -> {
                    // Step 0 is the only step that reads the legacy provider, so only this step
                    // initializes it.
                    SharedPreferenceProvider.init(context)
                    // With both legacy stores empty there is nothing to copy. The return ends
                    // migrate at version 1, so steps 1 to 4 run on the next init call.
                    if (SharedPreferenceProvider.userDataSize() == 0 && SharedPreferenceProvider.mainDataSize() == 0) {
                        Internal.version.save(1)
                        return
                    }

                    with(Payment) {
                        // Each group buffers all its values in one editor and commits them
                        // together. If a commit fails, version 1 is never saved, and step 0
                        // rewrites every group on the next start, including groups that already
                        // committed.
                        val transaction = prefs.edit()
                        googlePaymentInProgress.set(SharedPreferenceProvider.getData("googlePayPaymentInProgress", false), transaction)
                        lastPaymentMethod.set(SharedPreferenceProvider.getData("lastPaymentMethod", 0), transaction)
                        favoriteBankId.set(SharedPreferenceProvider.getData("_favouriteBank", ""), transaction)
                        // One flag per payment method, keyed by its Int value; the default of true
                        // matches the default of getRecurringPayment.
                        PaymentMethod.PAYMENT_METHODS.forEach {
                            setRecurringPayment(it.toInt(), SharedPreferenceProvider.getData("recurringPayment_${it.toInt()}", true), transaction)
                        }
                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate Payment")
                            return
                        }
                    }

                    with(FoodTracker) {
                        val transaction = prefs.edit()
                        message.set(SharedPreferenceProvider.getData("foodtrackerMessage", ""), transaction)
                        messageId.set(SharedPreferenceProvider.getData("messageId", -1L), transaction)
                        messageTime.set(SharedPreferenceProvider.getData("foodtrackerTime", ""), transaction)
                        messageOrderId.set(SharedPreferenceProvider.getData("orderid", ""), transaction)
                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate FoodTracker")
                            return
                        }
                    }

                    with(App) {
                        val transaction = prefs.edit()
                        contactSignupChecked.set(SharedPreferenceProvider.getData("check_signup", false), transaction)
                        contactRemarksChecked.set(SharedPreferenceProvider.getData("check_remarks", false), transaction)
                        lastEmergencyTime.set(SharedPreferenceProvider.getData("lastemergency", ""), transaction)
                        preferredCountryCode.set(SharedPreferenceProvider.getData("preferredCountryCode", ""), transaction)
                        faqHintShown.set(SharedPreferenceProvider.getData("faqHint", false), transaction)
                        faqHintShownForEatCH.set(SharedPreferenceProvider.getData("faqHintForEatCH", false), transaction)
                        // The default passed here is the same as the one declared on
                        // App.countryUrl, so a missing legacy key still ends up holding the usual
                        // default.
                        countryUrl.set(SharedPreferenceProvider.getData("countryUrl", "delivery-portal.example"), transaction)
                        preInstall.set(SharedPreferenceProvider.getData("preinstall", false), transaction)
                        language.set(SharedPreferenceProvider.getData("language", ""), transaction)
                        showHistoryToast.set(SharedPreferenceProvider.getData("shouldShowHistoryToast", true), transaction)
                        deliveryHeroFirstMigrationTimestamp.set(SharedPreferenceProvider.getData("dh_migration_first_launch_timestamp", 0L), transaction)
                        // The legacy defaults for order mode and order flow match the defaults of
                        // the App.orderMode and App.orderFlow fields.
                        orderMode.set(SharedPreferenceProvider.getData("ordermode", OrderMode.DELIVERY.type), transaction)
                        orderFlow.set(SharedPreferenceProvider.getData("order_flow", OrderFlow.REGULAR.name), transaction)

                        notificationCount.set(SharedPreferenceProvider.getData("notification_count", 0), transaction)
                        lastNotification.set(SharedPreferenceProvider.getData("current_notification", ""), transaction)

                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate App")
                            return
                        }
                    }

                    with(User) {
                        val transaction = prefs.edit()
                        // The User and UserInfo values come from the legacy user store through
                        // getUserData; the other groups read the main store through getData.
                        name.set(SharedPreferenceProvider.getUserData("Name", ""), transaction)
                        companyName.set(SharedPreferenceProvider.getUserData("Companyname", ""), transaction)
                        phone.set(SharedPreferenceProvider.getUserData("Phonenumber", ""), transaction)
                        email.set(SharedPreferenceProvider.getUserData("Mail", ""), transaction)
                        address.set(SharedPreferenceProvider.getUserData("FullAddress", ""), transaction)
                        postcode.set(SharedPreferenceProvider.getUserData("Postcode", ""), transaction)
                        city.set(SharedPreferenceProvider.getUserData("City", ""), transaction)
                        flatNumber.set(SharedPreferenceProvider.getUserData("Flatnumber", ""), transaction)
                        entrance.set(SharedPreferenceProvider.getUserData("Entrance", ""), transaction)
                        stock.set(SharedPreferenceProvider.getUserData("Stock", ""), transaction)
                        door.set(SharedPreferenceProvider.getUserData("Door", ""), transaction)
                        intercom.set(SharedPreferenceProvider.getUserData("Intercom", ""), transaction)
                        accessCode.set(SharedPreferenceProvider.getUserData("Accesscode", ""), transaction)
                        floor.set(SharedPreferenceProvider.getUserData("Floor", ""), transaction)
                        remarks.set(SharedPreferenceProvider.getUserData("Remarks", ""), transaction)
                        apartmentName.set(SharedPreferenceProvider.getUserData("ApartmentName", ""), transaction)

                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate User")
                            return
                        }
                    }

                    with(UserInfo) {
                        val transaction = prefs.edit()
                        username.set(SharedPreferenceProvider.getUserData("userInfo", ""), transaction)
                        token.set(SharedPreferenceProvider.getUserData("userInfo_token", ""), transaction)
                        id.set(SharedPreferenceProvider.getUserData("userInfo_id", ""), transaction)
                        firstName.set(SharedPreferenceProvider.getUserData("userInfo_firstname", ""), transaction)
                        lastName.set(SharedPreferenceProvider.getUserData("userInfo_lastname", ""), transaction)
                        email.set(SharedPreferenceProvider.getUserData("userInfo_email", ""), transaction)
                        socialType.set(SharedPreferenceProvider.getUserData("userInfo_socialType", UserSocialType.NotSocial.id), transaction)
                        socialToken.set(SharedPreferenceProvider.getUserData("userInfo_socialToken", ""), transaction)
                        migrated.set(SharedPreferenceProvider.getUserData("userInfo_isMigrated", false), transaction)
                        // The token is read straight from the provider's notificationPrefs rather
                        // than through getUserData or getData.
                        fcmToken.set(SharedPreferenceProvider.notificationPrefs.getString("registration_id", "")!!, transaction)
                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate UserInfo")
                            return
                        }
                    }

                    with(Backup) {
                        val transaction = prefs.edit()
                        // One client id is copied per value of COUNTRIES_MAP, into the unencrypted
                        // Backup file.
                        for (countryCode in Country.COUNTRIES_MAP.values) {
                            setClientId(countryCode, SharedPreferenceProvider.getUserData("ClientID$countryCode", ""), transaction)
                        }
                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate Backup")
                            return
                        }
                    }

                    // Version 1 is saved only after all six groups have committed.
                    Internal.version.save(1)
                }

                1 -> {
                    // The email from User wins when it is non-empty. Otherwise an empty
                    // UserInfo.email falls back to the username. For example, if User.email is "",
                    // UserInfo.email is "" and the username is "u1", then UserInfo.email becomes
                    // "u1".
                    with(UserInfo) {
                        val userEmail = User.email.get()
                        if (userEmail.isEmpty()) {
                            if (UserInfo.email.get().isEmpty()) {
                                UserInfo.email.save(UserInfo.username.get(""))
                            }
                        } else {
                            UserInfo.email.save(userEmail)
                        }
                        UserInfo.migrated.delete()
                    }
                    User.email.delete()
                    // The exists checks confirm that both deletes took effect; if either key
                    // remains, the step stops before saving version 2.
                    if (UserInfo.migrated.exists() || User.email.exists()) {
                        TakeawayLog.log("Failed to delete unused User and UserInfo prefs")
                        return
                    }

                    Internal.version.save(2)
                }
                2 -> {
                    with(App) {
                        // Step 2 only removes the obsolete favorites-toast flag and checks that it
                        // is gone.
                        showFavoritesToast.delete()
                        if (showFavoritesToast.exists()) {
                            TakeawayLog.log("Failed to delete from the prefs an unnecessary boolean to show toast on favorites screen")
                            return
                        }
                    }

                    Internal.version.save(3)
                }
                3 -> {
                    // Step 3 copies name, email and phone into PersonalDetails in one commit, and
                    // then drops favoriteBankId.
                    with(PersonalDetails) {
                        val transaction = prefs.edit()
                        fullName.set(User.name.get(), transaction)
                        emailAddress.set(UserInfo.email.get(), transaction)
                        phoneNumber.set(User.phone.get(), transaction)

                        if (!transaction.commit()) {
                            TakeawayLog.log("Failed to migrate Personal Details")
                            return
                        }
                    }
                    with(Payment) {
                        favoriteBankId.delete()
                        if (favoriteBankId.exists()) {
                            TakeawayLog.log("Failed to delete unused favoriteBankId preference")
                            return
                        }
                    }

                    Internal.version.save(4)
                }
                4 -> {
                    // The legacy hint flag overwrites faqHintShown whether it is true or false.
                    // The personal details are then copied again from UserInfo and User, each
                    // value with its own save.
                    App.faqHintShown.save(App.faqHintShownForEatCH.get())
                    App.faqHintShownForEatCH.delete()
                    val userEmail = UserInfo.email.get("")
                    val userName = User.name.get("")
                    val userPhone = User.phone.get("")
                    PersonalDetails.emailAddress.save(userEmail)
                    PersonalDetails.fullName.save(userName)
                    PersonalDetails.phoneNumber.save(userPhone)
                    Internal.version.save(5)
                }
            }
    }

    /**
     * Holds the delivery address fields; email stays declared so that step 1 can read and delete
     * it.
     */
    object User {
        /**
         * The Preference fields below receive prefs when they are built, so the lazy value
         * resolves as soon as this object is first touched, and that must happen after init.
         */
        val prefs: SharedPreferences by lazy { getSharedPreferences("user_prefs") }

        @JvmStatic
        val name = Preference(prefs, "user_name", "")
        @JvmStatic
        val companyName = Preference(prefs, "user_company_name", "")
        @JvmStatic
        val phone = Preference(prefs, "user_phone", "")
        @JvmStatic
        val address = Preference(prefs, "user_address", "")
        @JvmStatic
        val postcode = Preference(prefs, "user_postcode", "")
        @JvmStatic
        val city = Preference(prefs, "user_city", "")
        @JvmStatic
        val flatNumber = Preference(prefs, "user_flat_number", "")
        @JvmStatic
        val entrance = Preference(prefs, "user_entrance", "")
        @JvmStatic
        val stock = Preference(prefs, "user_stock", "")
        @JvmStatic
        val door = Preference(prefs, "user_door", "")
        @JvmStatic
        val intercom = Preference(prefs, "user_intercom", "")
        @JvmStatic
        val accessCode = Preference(prefs, "user_access_code", "")
        @JvmStatic
        val floor = Preference(prefs, "user_floor", "")
        @JvmStatic
        val remarks = Preference(prefs, "user_remarks", "")
        @JvmStatic
        val apartmentName = Preference(prefs, "user_apartment_name", "")

        @Deprecated("unused")
        @JvmStatic
        val email = Preference(prefs, "user_email", "")
    }

    /**
     * Account identity, session tokens and the messaging token, kept in their own file.
     */
    object UserInfo {
        val prefs: SharedPreferences by lazy { getSharedPreferences("user_info_prefs") }

        @JvmStatic
        val username = Preference(prefs, "user_info_username", "")
        @JvmStatic
        val id = Preference(prefs, "user_info_id", "")
        @JvmStatic
        val token = Preference(prefs, "user_info_token", "")
        @JvmStatic
        val firstName = Preference(prefs, "user_info_first_name", "")
        @JvmStatic
        val lastName = Preference(prefs, "user_info_last_name", "")
        @JvmStatic
        val email = Preference(prefs, "user_info_email", "")
        @JvmStatic
        val socialType = Preference(prefs, "user_info_social_type", UserSocialType.NotSocial.id)
        @JvmStatic
        val socialToken = Preference(prefs, "user_info_social_token", "")
        @JvmStatic
        val fcmToken = Preference(prefs, "user_info_fcm_token", "")
        @JvmStatic
        val jwtToken = Preference(prefs, "user_info_jwt_token", "")
        @JvmStatic
        val jwtRefreshToken = Preference(prefs, "user_info_jwt_refresh_token", "")

        /**
         * Kept only so that step 1 can delete the stored key and check that it is gone.
         */
        @Deprecated("Unused")
        @JvmStatic
        val migrated = Preference(prefs, "user_info_migrated", false)
    }

    object PersonalDetails {
        val prefs: SharedPreferences by lazy { getSharedPreferences("user_personal_details_prefs") }

        @JvmStatic
        val fullName = Preference(prefs, "user_personal_details_full_name", "")
        @JvmStatic
        val emailAddress = Preference(prefs, "user_personal_details_email_address", "")
        @JvmStatic
        val phoneNumber = Preference(prefs, "user_personal_details_phone_number", "")

        /**
         * The ERROR level turns any Kotlin use of this field into a compile error.
         */
        @Deprecated("Unused", level = DeprecationLevel.ERROR)
        @JvmStatic
        val migrated = Preference(prefs, "user_personal_details_migrated", false)
    }

    object FoodTracker {
        val prefs: SharedPreferences by lazy { getSharedPreferences("foodtracker_prefs") }

        @JvmStatic
        val message = Preference(prefs, "message", "")
        /**
         * The default of -1 is the same as the fallback step 0 uses when it copies the legacy
         * messageId.
         */
        @JvmStatic
        val messageId = Preference(prefs, "message_id", -1L)
        @JvmStatic
        val messageTime = Preference(prefs, "message_time", "")
        @JvmStatic
        val messageOrderId = Preference(prefs, "message_order_id", "")
    }

    object Payment {
        val prefs: SharedPreferences by lazy { getSharedPreferences("payment_prefs") }

        @JvmStatic
        val googlePaymentInProgress = Preference(prefs, "google_payment_in_progress", false)
        @JvmStatic
        val lastPaymentMethod = Preference(prefs, "last_paymentMethod", 0)
        @JvmStatic
        val favoriteBankId = Preference(prefs, "favorite_bank_id", "")
        @JvmStatic
        val recentlyUsedIDealBankName = Preference(prefs, "recently_used_ideal_bank_name", "")

        /**
         * When an editor is passed, putBoolean returns it (non-null), so the value is only
         * buffered and the caller must commit. When no editor is passed, the safe call yields null
         * and the value is written right away with apply.
         */
        @JvmStatic
        @JvmOverloads
        fun setRecurringPayment(payment: Int, value: Boolean, transaction: SharedPreferences.Editor? = null) {
            val key = recurringPaymentKey(payment)
            if (transaction?.putBoolean(key, value) == null) {
                prefs.edit().putBoolean(key, value).apply()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getRecurringPayment(payment: Int, default: Boolean = true): Boolean {
            val key = recurringPaymentKey(payment)
            return prefs.getBoolean(key, default)
        }

        /**
         * Payment 3 becomes the key "recurring_payment_3".
         */
        private fun recurringPaymentKey(payment: Int): String {
            return "recurring_payment_$payment"
        }
    }

    /**
     * General app state: contact checkboxes, order mode and flow, hint and tooltip flags,
     * notification counters and the selected backend base URLs.
     */
    object App {
        val prefs: SharedPreferences by lazy { getSharedPreferences("app_prefs") }

        @JvmStatic
        val contactSignupChecked = Preference(prefs, "contact_signup_checked", false)
        @JvmStatic
        val contactRemarksChecked = Preference(prefs, "contact_remarks_checked", false)
        @JvmStatic
        val preferredCountryCode = Preference(prefs, "preferred_country_code", "")
        @JvmStatic
        val deliveryHeroFirstMigrationTimestamp = Preference(prefs, "dh_first_migration_timestamp", 0L)
        @JvmStatic
        val showHistoryToast = Preference(prefs, "show_history_toast", true)
        @JvmStatic
        val orderMode = Preference(prefs, "order_mode", OrderMode.DELIVERY.type)
        @JvmStatic
        val orderFlow = Preference(prefs, "order_flow", OrderFlow.REGULAR.name)

        @JvmStatic
        val lastEmergencyTime = Preference(prefs, "last_emergency_time", "")
        @JvmStatic
        val faqHintShown = Preference(prefs, "show_faq_hint", false)

        @JvmStatic
        val countryUrl = Preference(prefs, "country_url", "delivery-portal.example")
        @JvmStatic
        val language = Preference(prefs, "language", "")
        @JvmStatic
        val preInstall = Preference(prefs, "preinstall", false)
        @JvmStatic
        val notificationCount = Preference(prefs, "notification_count", 0)
        @JvmStatic
        val lastNotification = Preference(prefs, "last_notification", "")
        @JvmStatic
         val onPauseTimestamp = Preference(prefs, "onpause_timestamp", 0L)
        val optimizelyId = Preference(prefs, "optimizelyId", "")
        @JvmStatic
        val hasSeenDineInTooltip = Preference(prefs, "has_seen_dine_in_tooltip", false)
        @JvmStatic
        val hasSeenPickupTooltip = Preference(prefs, "has_seen_pickup_tooltip", false)
        @JvmStatic
        val selectedBaseUrl = Preference(prefs, "selected_base_url", "https://www.web-orders.example")
        @JvmStatic
        val selectedBffBaseUrl = Preference(prefs, "selected_bff_base_url", "https://bff.backend.example/api/v1/")

        @Deprecated("unused")
        @JvmStatic
        val faqHintShownForEatCH = Preference(prefs, "show_faq_hint_eat_ch", false)
        @Deprecated("unused")
        @JvmStatic
        val showFavoritesToast = Preference(prefs, "show_favorites_toast", true)

        @JvmStatic
        fun setOrderFlowTimeoutTimestamp() {
            // Stores the current wall-clock time in milliseconds; getOrderFlowTimeoutTimestamp
            // reads it back.
            onPauseTimestamp.save(System.currentTimeMillis())
        }

        @JvmStatic
        fun getOrderFlowTimeoutTimestamp(): Long? {
            // Zero is both the default and the "unset" marker, so a missing key, or a stored 0,
            // gives null.
            val savedTimestamp = onPauseTimestamp.get(0L)
            return if (savedTimestamp == 0L) null else savedTimestamp
        }

        @JvmStatic
        fun resetOrderFlowTimeoutTimestamp() {
            // Removing the key makes the next getOrderFlowTimeoutTimestamp return null.
            onPauseTimestamp.delete()
        }

        @JvmStatic
        val hasClickedDineInTabBadge = Preference(prefs, "has_clicked_dine_in_tab_badge", false)

        @JvmStatic
        fun setHasSeenPickupTooltip() {
            this.hasSeenPickupTooltip.save(true)
        }
    }

    /**
     * Free-form boolean flags keyed by caller-supplied strings, in their own encrypted file.
     */
    object Promotions {
        val prefs: SharedPreferences by lazy { getSharedPreferences("promotions_prefs") }

        /**
         * Counted once when the object is first initialized; later set, remove and clear calls do
         * not change it.
         */
        val size = prefs.all.size

        operator fun set(key: String, value: Boolean) {
            // apply writes asynchronously, so the call returns before the value reaches disk.
            prefs.edit().putBoolean(key, value).apply()
        }

        operator fun get(key: String): Boolean {
            return prefs.getBoolean(key, false)
        }

        /**
         * The cast assumes every stored value is a Boolean, which holds as long as set is the only
         * writer.
         */
        fun get(): Map<String, Boolean> {
            @Suppress("UNCHECKED_CAST")
            return prefs.all as Map<String, Boolean>
        }

        fun remove(key: String): Boolean {
            prefs.edit().remove(key).apply()
            // Always reports true, because apply returns no result.
            return true
        }

        fun clear() {
            prefs.edit().clear().apply()
        }
    }

    /**
     * Read directly from a raw file, not through getSharedPreferences, because apiLevel is an
     * input to EncryptedPreferences and must be readable before any encrypted file is opened.
     */
    internal object Internal {
        private val internalPrefs: SharedPreferences by lazy {
            context.applicationContext.getSharedPreferences("internal", Context.MODE_PRIVATE)
        }

        val version = Preference(internalPrefs, "version", 0)
        /**
         * A value of -1 means no level has been saved yet; init fills it in on first start-up.
         */
        val apiLevel = Preference(internalPrefs, "apiLevel", -1)

        /**
         * Stays false until a legacy clear succeeds, so clearProviderData tries again on every
         * init until it does.
         */
        val providerCleared = Preference(internalPrefs, "provider_cleared", false)
    }

    /**
     * Client ids are kept here per country code, in a file that is never wrapped in encryption.
     */
    object Backup {
        const val FileName = "prefs_backup"

        val prefs: SharedPreferences by lazy {
            Prefs.getSharedPreferences(FileName, false)
        }

        @JvmStatic
        @JvmOverloads
        fun setClientId(countryCode: String, value: String, transaction: SharedPreferences.Editor? = null) {
            val key = clientIdKey(countryCode)
            if (transaction?.putString(key, value) == null) {
                prefs.edit().putString(key, value).commit()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun getClientId(countryCode: String, default: String = ""): String {
            return prefs.getString(clientIdKey(countryCode), default)!!
        }

        /**
         * Country code "xx" becomes the key "client_id_xx".
         */
        private fun clientIdKey(countryCode: String): String {
            return "client_id_$countryCode"
        }
    }

    private fun clearProviderData() {
        // The flag is read after clearCache and checked so the legacy store is cleared at most
        // once after a success. A failed clear saves false, so the next init repeats it.
        if (Internal.providerCleared.clearCache().get().not()) {
            SharedPreferenceProvider.init(context)
            val clearSuccessful = SharedPreferenceProvider.clear()
            Internal.providerCleared.save(clearSuccessful)
        }
    }

    /**
     * Set once by init; any group's prefs read before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
}
