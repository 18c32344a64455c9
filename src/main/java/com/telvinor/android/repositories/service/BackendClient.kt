/*
 * Each call builds its URL from Prefs.App.selectedBaseUrl plus a path and query, runs it
 * synchronously on a shared OkHttpClient and turns the outcome into a RequestResponse. get()
 * parses the text with the shared Gson, getText() returns it raw and post() sends an empty body;
 * client and gson live in the companion, so all instances share them.
 */
package com.telvinor.android.repositories.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.telvinor.android.repositories.database.fastly.cache.AreaAdapter
import com.telvinor.android.repositories.deliveryarea.Area
import com.telvinor.android.repositories.sharedprefs.Prefs
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calls the ordering back end at the base URL that Prefs holds, and reads its JSON answers with
 * Gson. Blocking: callers run it off the main thread.
 */
class BackendClient @Inject constructor() {

    /**
     * Gson runs outside call()'s try, so a body that fails to parse throws to the caller instead
     * of becoming a RequestError.
     */
    fun <T> get(path: String, query: Map<String, String>, type: Type): RequestResponse<T> {
        val response = getText(path, query)
        return RequestResponse(response.successBody?.let { gson.fromJson<T>(it, type) }, response.requestError)
    }

    /** The answer as it is, for calls that answer in another format than JSON. */
    fun getText(path: String, query: Map<String, String>): RequestResponse<String> = call(Request.Builder().url(url(path, query)))

    /** Sends what the query says, and answers with the back end's answer as it is. */
    fun post(path: String, query: Map<String, String>): RequestResponse<String> =
        call(Request.Builder().url(url(path, query)).post(ByteArray(0).toRequestBody()))

    /**
     * The base URL is read on every request, so a changed setting applies to the next call;
     * addPathSegments splits on slashes, so "a/b" gives two segments.
     */
    private fun url(path: String, query: Map<String, String>) = Prefs.App.selectedBaseUrl.get().toHttpUrl().newBuilder()
        .addPathSegments(path)
        .apply { query.forEach { (name, value) -> addQueryParameter(name, value) } }
        .build()

    private fun call(request: Request.Builder): RequestResponse<String> {
        return try {
            client.newCall(request.build()).execute().use { response ->
                if (response.isSuccessful) {
                    RequestResponse(response.body!!.string())
                } else {
                    RequestResponse(requestError = RequestError(response.code, response.message))
                }
            }
        } catch (e: IOException) {
            // When no HTTP response arrives, e.g. on a timeout or with no network, the error
            // carries NO_CONNECTION as its code and keeps the exception.
            RequestResponse(requestError = RequestError(NO_CONNECTION, e.message, e))
        }
    }

    companion object {
        const val NO_CONNECTION = -1

        private val client = OkHttpClient()

        /**
         * Regex fields are read from JSON strings, e.g. "^[0-9]{4}$" becomes Regex("^[0-9]{4}$").
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Regex::class.java, JsonDeserializer { json, _, _ -> Regex(json.asString) })
            .registerTypeAdapter(Area::class.java, AreaAdapter())
            .create()
    }
}
