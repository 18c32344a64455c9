/*
 * Declares the text lookup used across the app: instances answer by key object, while the static
 * companion functions forward every lookup to TextProviderImpl, so both routes read the same
 * loaded translations and fall back the same way.
 */
package com.telvinor.android.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's texts, looked up by page, section and key in the translations file. Screens get an
 * instance injected; older code calls the companion directly.
 */
interface TextProvider {

    /**
     * The implementation resolves this through the key's page, section and key fields.
     */
    operator fun get(key: T.Key): String

    class TranslationNotFoundException(message: String) : RuntimeException(message)

    companion object {
        @JvmStatic
        operator fun get(page: String, section: String, key: String): String = TextProviderImpl.get(page, section, key)

        /**
         * Unlike the three-argument form, a missing text gives default instead of the key.
         */
        @JvmStatic
        fun get(page: String, section: String, key: String, default: String): String =
            TextProviderImpl.get(page, section, key, default)

        /** The page, section and key are string resources holding their names. */
        @JvmStatic
        fun get(context: Context, @StringRes page: Int, @StringRes section: Int, @StringRes key: Int): String =
            get(context.getString(page), context.getString(section), context.getString(key))
    }
}
