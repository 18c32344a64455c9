/*
 * Wraps a plain SharedPreferences so every value is kept encrypted, while keys, presence checks
 * and listeners pass straight through. Writes go through Editor, which turns each value into a
 * type letter plus text, encrypts it with encode and stores the Base64 result as a string; reads
 * call decode, which reverses those steps and rebuilds the typed value. Each getter accepts that
 * value only if it has the requested type, otherwise returning its default. Both directions use
 * one key, fetched or created in the key store on first use.
 */
package com.telvinor.android.common.security

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * SharedPreferences whose values are stored AES/GCM-encrypted in [raw], with a key that the
 * Android key store keeps per file. Each value is written as its type letter and text, then
 * encrypted; keys stay readable. [apiLevel] is the SDK level the store was created under.
 */
class EncryptedPreferences(
    context: Context,
    private val name: String,
    private val apiLevel: Int,
    private val raw: SharedPreferences
) : SharedPreferences {

    /**
     * Lazy, so the key store is first touched when a value is read or written; the alias includes
     * apiLevel, so a store opened with another apiLevel uses a separate key.
     */
    private val key: SecretKey by lazy { secretKey("prefs_${name}_$apiLevel") }

    /**
     * Decrypts every stored entry, so one entry that fails to decrypt makes the whole call throw.
     */
    override fun getAll(): Map<String, *> = raw.all.keys.associateWith { decode(it) }

    /**
     * A value of another type gives defValue rather than a cast error: a value put with putInt and
     * read here returns defValue.
     */
    override fun getString(key: String, defValue: String?): String? = decode(key) as? String ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
        decode(key) as? Set<String> ?: defValues

    override fun getInt(key: String, defValue: Int): Int = decode(key) as? Int ?: defValue

    override fun getLong(key: String, defValue: Long): Long = decode(key) as? Long ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = decode(key) as? Float ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = decode(key) as? Boolean ?: defValue

    /**
     * Checks only that the raw key is present, without decrypting.
     */
    override fun contains(key: String): Boolean = raw.contains(key)

    /**
     * Each edit wraps a fresh raw editor; values are encrypted as they are put and saved only on
     * commit or apply.
     */
    override fun edit(): SharedPreferences.Editor = Editor(raw.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        raw.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        raw.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Stored layout after Base64: the first IV_SIZE bytes are the GCM nonce, the rest the
     * ciphertext with its tag. An absent key returns null, which the getters turn into their
     * defaults.
     */
    private fun decode(prefKey: String): Any? {
        val stored = raw.getString(prefKey, null) ?: return null
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The nonce is read from the front of bytes; the 128-bit tag length has to match the one
        // encode's cipher used.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        val text = String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
        // The first character is the type letter written by Editor; for "i42" value is "42".
        val value = text.substring(1)
        // Any letter other than s, i, l, f or b is read as a string set, which Editor writes as
        // 'S' with elements joined by NUL.
        return when (text[0]) {
            's' -> value
            'i' -> value.toInt()
            'l' -> value.toLong()
            'f' -> value.toFloat()
            'b' -> value.toBoolean()
            else -> if (value.isEmpty()) emptySet() else value.split('\u0000').toSet()
        }
    }

    /**
     * The cipher creates a fresh nonce per call, which is put before the ciphertext to give the
     * layout decode expects; the same value therefore encrypts differently each time.
     */
    private fun encode(type: Char, value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.iv + cipher.doFinal("$type$value".toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Every put stores a string in the raw editor whatever the original type; putString and
     * putStringSet with null remove the key.
     */
    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        override fun putString(key: String, value: String?) = apply { if (value == null) editor.remove(key) else editor.putString(key, encode('s', value)) }
        /**
         * An empty set is stored as just the letter and decodes back to the empty set.
         */
        override fun putStringSet(key: String, values: Set<String>?) = apply { if (values == null) editor.remove(key) else editor.putString(key, encode('S', values.joinToString("\u0000"))) }
        override fun putInt(key: String, value: Int) = apply { editor.putString(key, encode('i', value.toString())) }
        override fun putLong(key: String, value: Long) = apply { editor.putString(key, encode('l', value.toString())) }
        override fun putFloat(key: String, value: Float) = apply { editor.putString(key, encode('f', value.toString())) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor.putString(key, encode('b', value.toString())) }
        override fun remove(key: String) = apply { editor.remove(key) }
        /**
         * Clears every raw entry, not only those written through this wrapper.
         */
        override fun clear() = apply { editor.clear() }
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val KEY_STORE = "AndroidKeyStore"

        /**
         * Reuses the key already stored under alias, else generates one that the key store keeps
         * across launches; it allows GCM without padding, matching TRANSFORMATION.
         */
        fun secretKey(alias: String): SecretKey {
            // The Android key store has to be loaded before it can be queried.
            val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
            (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE).run {
                init(
                    KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build()
                )
                generateKey()
            }
        }
    }
}
