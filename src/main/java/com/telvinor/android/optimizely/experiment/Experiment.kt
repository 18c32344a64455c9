/*
 * Experiment equality uses only key and attributes, so instances of different subclasses with
 * matching values compare equal.
 */
package com.telvinor.android.optimizely.experiment

sealed class Experiment<T>(
    val key: String,
    val attributes: Map<String, T>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Experiment<*>) return false
        if (key != other.key) return false
        return attributes == other.attributes
    }

    /**
     * Null attributes hash as zero, matching equals, which treats two null maps as equal.
     */
    override fun hashCode() = 31 * key.hashCode() + (attributes?.hashCode() ?: 0)
}
