/*
 * Declares a generic key-value store that can be cleared as a whole.
 */
package com.telvinor.android.repositories.generic

/** Values kept under keys; a key that was never set reads as null. */
interface KeyValueDataSource<K, V> {
    fun set(key: K, value: V)
    fun get(key: K): V?
    fun clear()
}
