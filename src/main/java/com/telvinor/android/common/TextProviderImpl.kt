/*
 * Keeps the parsed translations in one process-wide object and answers every lookup from it. init
 * must run before lookups; until then the tree is empty, so each lookup logs a miss and falls
 * back.
 */
package com.telvinor.android.common

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telvinor.android.R
import com.telvinor.android.common.logs.TakeawayLog

/**
 * Reads the texts from res/raw/translations.json: an object of pages, each an object of sections,
 * each an object of key to text. A missing text is the default when one is given, else the key.
 */
object TextProviderImpl : TextProvider {

    private var translations = JsonObject()

    @JvmStatic
    fun init(context: Context) {
        translations = context.resources.openRawResource(R.raw.translations).reader().use {
            JsonParser.parseReader(it).asJsonObject
        }
    }

    override operator fun get(key: T.Key): String = get(key.page, key.section, key.key)

    @JvmStatic
    @JvmOverloads
    fun get(page: String, section: String, key: String, default: String? = null): String {
        // Each level is optional: a missing page, section or key ends the chain as null.
        val text = translations.getAsJsonObject(page)?.getAsJsonObject(section)?.get(key)?.asString
        if (text == null) {
            TakeawayLog.log("TextProvider - no text for $page.$section.$key")
        }
        // With no entry, get("home", "header", "title") returns "title"; with default "Welcome" it
        // returns "Welcome".
        return text ?: default ?: key
    }
}
